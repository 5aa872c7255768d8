/*
 * Wraps the chat server's HTTP JSON API. Each public suspend method moves to Dispatchers.IO,
 * builds a path and an optional JSON body, and passes them to request (or to uploadMultipart or
 * fetchMedia). It then maps the "data" field into model objects. JSON calls share one envelope
 * rule: the body must parse as JSON with "code" equal to 200, or an IllegalStateException carrying
 * the server's message is thrown. The base URL and device ID are fixed per instance, and the
 * caller passes the access token on each call. Sending a file takes two steps: uploadFile returns
 * the url, name, size and type that sendFile or sendGroupFile then post.
 */
package com.lannelix.im

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The JVM system property "lannelix.server" overrides the default base URL. Paths are appended to
 * it by plain string concatenation, so the base should carry no trailing slash when paths start
 * with "/".
 */
class APIClient(private val baseUrl: String = System.getProperty("lannelix.server") ?: "https://backend.example") {
    /**
     * Derived from the hash of the build fingerprint, so it stays the same across runs on the same
     * build. Integer.toHexString prints negative hashes in two's complement; a hash of -1 gives
     * "android-ffffffff". It is sent as X-Device-ID on every request and as deviceId when
     * registering for push.
     */
    private val deviceId = "android-" + Integer.toHexString(Build.FINGERPRINT.hashCode())

    /**
     * A blank inviteCode is left out of the payload entirely; any other value is sent as "code"
     * (see loginRequest).
     */
    suspend fun login(account: String, password: String, inviteCode: String = ""): LoginResponse {
        return withContext(Dispatchers.IO) {
            loginRequest(account, password, inviteCode)
        }
    }

    suspend fun sendSmsCode(phone: String, purpose: String) = withContext(Dispatchers.IO) {
        sendSmsCodeRequest(phone, purpose)
    }

    /**
     * A response without a "data" array yields an empty list rather than an error. This holds for
     * every list call below.
     */
    suspend fun groupIds(token: String): List<Long> = withContext(Dispatchers.IO) {
        val data = get("/api/user/group-ids", token).optJSONArray("data") ?: JSONArray()
        (0 until data.length()).map { data.getLong(it) }
    }

    suspend fun groups(token: String): List<GroupConversation> = withContext(Dispatchers.IO) {
        val data = get("/api/groups", token).optJSONArray("data") ?: JSONArray()
        (0 until data.length()).map {
            val item = data.getJSONObject(it)
            // lastMessageType is checked with has() because optInt would turn a missing field into
            // 0. The blank-string checks turn missing or empty text into null.
            GroupConversation(
                id = item.getLong("id"),
                name = item.optString("name"),
                role = item.optInt("role"),
                lastMessageId = item.optString("lastMessageId").takeIf(String::isNotBlank),
                lastMessageType = if (item.has("lastMessageType")) item.optInt("lastMessageType") else null,
                lastContent = item.optString("lastContent").takeIf(String::isNotBlank)
            )
        }
    }

    /**
     * Parsing is shared with groupSyncMessages through parseGroupMessages, so both return the same
     * shape.
     */
    suspend fun groupHistory(token: String, groupId: Long): List<GroupMessage> = withContext(Dispatchers.IO) {
        val data = get("/api/message/group/history/$groupId", token).optJSONArray("data") ?: JSONArray()
        parseGroupMessages(data)
    }

    suspend fun groupMembers(token: String, groupId: Long): List<GroupMember> = withContext(Dispatchers.IO) {
        val data = get("/api/groups/$groupId/members", token).optJSONArray("data") ?: JSONArray()
        (0 until data.length()).map {
            val item = data.getJSONObject(it)
            // Fields are passed positionally: userId, account, name, role. A missing userId throws
            // from getLong and aborts the whole list.
            GroupMember(item.getLong("userId"), item.optString("account"), item.optString("name"), item.optInt("role"))
        }
    }

    /**
     * afterVersion and limit are numbers, so they go into the query string without encoding.
     */
    suspend fun groupSyncMessages(token: String, groupId: Long, afterVersion: Long, limit: Int = 100): List<GroupMessage> = withContext(Dispatchers.IO) {
        val data = get("/api/message/group/sync/$groupId?afterVersion=$afterVersion&limit=$limit", token).optJSONArray("data") ?: JSONArray()
        parseGroupMessages(data)
    }

    /**
     * Every field uses opt* getters, so a missing id or version becomes 0 instead of throwing. A
     * missing or empty content becomes null.
     */
    private fun parseGroupMessages(data: JSONArray): List<GroupMessage> {
        return (0 until data.length()).map {
            val item = data.getJSONObject(it)
            GroupMessage(
                id = item.optLong("id"),
                messageId = item.optString("messageId"),
                messageType = item.optInt("messageType"),
                fromUserId = item.optLong("fromUserId"),
                groupId = item.optLong("groupId"),
                content = item.optString("content").takeIf(String::isNotBlank),
                receiveVersion = item.optLong("receiveVersion")
            )
        }
    }

    suspend fun conversations(token: String): List<Conversation> = withContext(Dispatchers.IO) {
        val data = get("/api/message/conversations", token).optJSONArray("data") ?: JSONArray()
        (0 until data.length()).map {
            val item = data.getJSONObject(it)
            Conversation(
                remoteUserId = item.getLong("remoteUserId"),
                remoteAccount = item.optString("remoteAccount"),
                remoteName = item.optString("remoteName"),
                lastMessageId = item.optString("lastMessageId"),
                lastMessageType = item.optInt("lastMessageType"),
                lastContent = item.optString("lastContent").takeIf { it.isNotBlank() },
                unreadCount = item.optLong("unreadCount")
            )
        }
    }

    suspend fun history(token: String, remoteUserId: Long): List<DirectMessage> = withContext(Dispatchers.IO) {
        val data = get("/api/message/user/history/$remoteUserId", token).optJSONArray("data") ?: JSONArray()
        (0 until data.length()).map {
            val item = data.getJSONObject(it)
            // id is read with getLong. One message without an id throws JSONException and the
            // whole history call fails, while the other fields fall back to defaults.
            DirectMessage(
                id = item.getLong("id"),
                messageId = item.optString("messageId"),
                messageType = item.optInt("messageType"),
                fromUserId = item.optLong("fromUserId"),
                toUserId = item.optLong("toUserId"),
                content = item.optString("content").takeIf { it.isNotBlank() },
                withdrawn = item.optBoolean("withdrawn"),
                receiveVersion = item.optLong("receiveVersion")
            )
        }
    }

    suspend fun syncMessages(token: String, afterVersion: Long, limit: Int = 100): List<SyncMessage> = withContext(Dispatchers.IO) {
        val data = get("/api/message/user/sync?afterVersion=$afterVersion&limit=$limit", token).optJSONArray("data") ?: JSONArray()
        (0 until data.length()).map {
            val item = data.getJSONObject(it)
            // Both content and body are optional here. Each becomes null when blank.
            SyncMessage(
                messageId = item.optString("messageId"),
                messageType = item.optInt("messageType"),
                fromUserId = item.optLong("fromUserId"),
                toUserId = item.optLong("toUserId"),
                receiveUserId = item.optLong("receiveUserId"),
                receiveVersion = item.optLong("receiveVersion"),
                withdrawn = item.optBoolean("withdrawn"),
                content = item.optString("content").takeIf { it.isNotBlank() },
                body = item.optString("body").takeIf { it.isNotBlank() }
            )
        }
    }

    /**
     * The access token moves to the last argument of sendTextBody.
     */
    suspend fun sendText(accessToken: String, remoteUserId: Long, content: String, messageId: String) = withContext(Dispatchers.IO) {
        sendTextBody(remoteUserId, content, messageId, accessToken)
    }

    /**
     * An empty messageIds list is still posted, as an empty JSON array.
     */
    suspend fun markRead(accessToken: String, remoteUserId: Long, messageIds: List<String>): Unit = withContext(Dispatchers.IO) {
        markReadRequest(remoteUserId, messageIds, accessToken)
    }

    suspend fun logout(token: String): Unit = withContext(Dispatchers.IO) {
        // An empty JSON object is sent, so request still writes a body and sets doOutput.
        post("/api/user/logout", token, JSONObject())
    }

    suspend fun sendFriendRequest(token: String, friendUserId: Long, message: String): Unit = withContext(Dispatchers.IO) {
        request("POST", "/api/user/friend/request", token, JSONObject().put("friendUserId", friendUserId).put("message", message))
    }

    suspend fun searchUser(token: String, account: String): SearchedUser? = withContext(Dispatchers.IO) {
        // The account is URL-encoded so characters such as '/' stay inside one path segment; "a/b"
        // becomes "a%2Fb". A response with no "data" object returns null rather than throwing.
        val data = get("/api/user/profileByAccount/${URLEncoder.encode(account, "UTF-8")}", token).optJSONObject("data") ?: return@withContext null
        SearchedUser(
            userId = if (data.has("userId")) data.getLong("userId") else data.optLong("id"),
            account = data.optString("account"),
            name = data.optString("name").takeIf { it.isNotBlank() }
        )
    }

    /**
     * The whole file is read into memory before upload. An unreadable Uri, where openInputStream
     * returns null, throws before any network call.
     */
    suspend fun uploadFile(token: String, context: Context, uri: Uri): UploadResponse = withContext(Dispatchers.IO) {
        val fileName = displayName(context, uri)
        // Falls back to a generic binary type when the resolver reports none. That type then maps
        // to the "file" category.
        val mimeType = context.contentResolver.getType(uri) ?: "application/octet-stream"
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IllegalStateException("Cannot read file")
        val data = uploadMultipart(
            path = "/api/files",
            accessToken = token,
            fieldName = "file",
            fileName = fileName,
            mimeType = mimeType,
            bytes = bytes,
            fields = mapOf("category" to categoryForMime(mimeType))
        ).getJSONObject("data")
        // url is required, and getString throws if the server omits it. A blank server mimeType
        // falls back to the local one.
        UploadResponse(
            fileName = data.optString("fileName"),
            url = data.getString("url"),
            size = data.optLong("size"),
            mimeType = data.optString("mimeType").ifBlank { mimeType }
        )
    }

    /**
     * The returned SendTextResponse carries the server's messageId, not the clientMessageId passed
     * in.
     */
    suspend fun sendFile(accessToken: String, remoteUserId: Long, upload: UploadResponse, messageId: String) = withContext(Dispatchers.IO) {
        sendFileRequest(remoteUserId, upload, messageId, accessToken)
    }

    suspend fun sendGroupText(accessToken: String, groupId: Long, content: String, messageId: String) = withContext(Dispatchers.IO) {
        sendGroupTextRequest(groupId, content, messageId, accessToken)
    }

    suspend fun sendGroupFile(accessToken: String, groupId: Long, upload: UploadResponse, messageId: String) = withContext(Dispatchers.IO) {
        sendGroupFileRequest(groupId, upload, messageId, accessToken)
    }

    /**
     * Two different tokens: accessToken authorises the call, while token is the push device token
     * stored by the server.
     */
    suspend fun registerPushDevice(accessToken: String, token: String, appVersion: String = "1.0.0"): Unit = withContext(Dispatchers.IO) {
        registerPushDeviceRequest(token, appVersion, accessToken)
    }

    suspend fun blockUser(token: String, remoteId: Long): Unit = withContext(Dispatchers.IO) {
        // Blocking and unblocking use the same path. Only the HTTP method, PUT or DELETE, tells
        // them apart.
        put("/api/user/black/$remoteId", token, JSONObject())
    }

    suspend fun unblockUser(token: String, remoteId: Long): Unit = withContext(Dispatchers.IO) {
        delete("/api/user/black/$remoteId", token, JSONObject())
    }

    suspend fun quitGroup(token: String, groupId: Long): Unit = withContext(Dispatchers.IO) {
        // "me" in the path targets the caller's own membership, identified by the bearer token.
        delete("/api/groups/$groupId/members/me", token, JSONObject())
    }

    suspend fun deleteAccount(accessToken: String, password: String): Unit = withContext(Dispatchers.IO) {
        deleteAccountRequest(password, accessToken)
    }

    suspend fun reportUser(accessToken: String, targetUserId: Long, reason: String): Unit = withContext(Dispatchers.IO) {
        reportUserRequest(targetUserId, reason, accessToken)
    }

    suspend fun reportDirectMessage(accessToken: String, targetUserId: Long, messageId: String, reason: String?): Unit = withContext(Dispatchers.IO) {
        reportDirectMessageRequest(targetUserId, messageId, reason, accessToken)
    }

    suspend fun reportGroupMessage(accessToken: String, groupId: Long, messageId: String, reason: String?): Unit = withContext(Dispatchers.IO) {
        reportGroupMessageRequest(groupId, messageId, reason, accessToken)
    }

    suspend fun appVersion(currentVersion: String): AppVersionInfo = withContext(Dispatchers.IO) {
        // Sent with no access token, so no Authorization header is added, and with a GET that has
        // no body. currentVersion is inserted into the query as is.
        val data = request("GET", "/api/app/version?platform=android&version=$currentVersion", null, null).getJSONObject("data")
        AppVersionInfo(
            latestVersion = data.optString("latestVersion"),
            minVersion = data.optString("minVersion"),
            updateAvailable = data.optBoolean("updateAvailable"),
            forceUpdate = data.optBoolean("forceUpdate"),
            updateUrl = data.optString("updateUrl").takeIf(String::isNotBlank),
            notes = data.optString("notes").takeIf(String::isNotBlank)
        )
    }

    private suspend fun deleteAccountRequest(password: String, token: String): Unit = withContext(Dispatchers.IO) {
        // The password travels in the body of a DELETE request.
        delete("/api/user/mine", token, JSONObject().put("password", password))
    }

    /**
     * Called from login, which already runs on Dispatchers.IO; the nested withContext keeps this
     * method correct on its own. Example: login("alice", "pw") sends only account and password,
     * while a non-blank code adds "code".
     */
    private suspend fun loginRequest(account: String, password: String, code: String): LoginResponse = withContext(Dispatchers.IO) {
        val payload = JSONObject().put("account", account).put("password", password)
        if (code.isNotBlank()) {
            payload.put("code", code)
        }
        // Sent without a token. getJSONObject and getString make a reply missing data, account,
        // userId or token fail with JSONException.
        val data = post("/api/exclude/login", null, payload).getJSONObject("data")
        LoginResponse(
            account = data.getString("account"),
            userId = data.getLong("userId"),
            token = data.getString("token")
        )
    }

    private suspend fun markReadRequest(remoteUserId: Long, messageIds: List<String>, token: String): Unit = withContext(Dispatchers.IO) {
        post(
            "/api/message/user/read",
            token,
            JSONObject().put("remoteUserId", remoteUserId).put("messageIds", JSONArray(messageIds))
        )
    }

    /**
     * platform and provider are fixed. deviceId is the per-instance hash, so the server can tie
     * the push token to this install's header value.
     */
    private suspend fun registerPushDeviceRequest(deviceToken: String, appVersion: String, token: String): Unit = withContext(Dispatchers.IO) {
        post(
            "/api/push/devices",
            token,
            JSONObject()
                .put("platform", "android")
                .put("provider", "fcm")
                .put("deviceToken", deviceToken)
                .put("deviceId", deviceId)
                .put("appVersion", appVersion)
        )
    }

    /**
     * The caller's reason goes into "message", as an empty string when null. "content" always
     * holds the fixed text, and type 1 with "direct_message" marks the kind.
     */
    private suspend fun reportDirectMessageRequest(
        remoteId: Long,
        messageId: String,
        content: String?,
        token: String
    ): Unit = withContext(Dispatchers.IO) {
        post(
            "/api/reports",
            token,
            JSONObject()
                .put("type", 1)
                .put("content", "Message violates community rules")
                .put("remoteId", remoteId)
                .put("messageId", messageId)
                .put("message", content ?: "")
                .put("typeValue", "direct_message")
        )
    }

    /**
     * Same shape as the direct-message report, but with type 2, groupId instead of remoteId, and
     * "group_message".
     */
    private suspend fun reportGroupMessageRequest(
        groupId: Long,
        messageId: String,
        content: String?,
        token: String
    ): Unit = withContext(Dispatchers.IO) {
        post(
            "/api/reports",
            token,
            JSONObject()
                .put("type", 2)
                .put("content", "Message violates community rules")
                .put("groupId", groupId)
                .put("messageId", messageId)
                .put("message", content ?: "")
                .put("typeValue", "group_message")
        )
    }

    /**
     * Unlike the message reports, the caller's reason is sent as "content", and no message fields
     * are included.
     */
    private suspend fun reportUserRequest(remoteId: Long, reason: String, token: String): Unit = withContext(Dispatchers.IO) {
        post(
            "/api/reports",
            token,
            JSONObject()
                .put("type", 3)
                .put("content", reason)
                .put("remoteId", remoteId)
                .put("typeValue", "direct_user")
        )
    }

    /**
     * Posts the metadata returned by uploadFile. The bytes themselves were already uploaded, so
     * this call sends only the url.
     */
    private suspend fun sendFileRequest(
        toUserId: Long,
        upload: UploadResponse,
        clientMessageId: String,
        token: String
    ): SendTextResponse = withContext(Dispatchers.IO) {
        val response = post(
            "/api/message/user/file",
            token,
            JSONObject()
                .put("toUserId", toUserId)
                .put("url", upload.url)
                .put("name", upload.fileName)
                .put("size", upload.size)
                .put("mimeType", upload.mimeType)
                .put("clientMessageId", clientMessageId)
        )
        // A reply without data.messageId throws, so the send fails even though the server answered
        // with code 200.
        SendTextResponse(response.getJSONObject("data").getString("messageId"))
    }

    private suspend fun sendGroupFileRequest(
        groupId: Long,
        upload: UploadResponse,
        clientMessageId: String,
        token: String
    ): SendTextResponse = withContext(Dispatchers.IO) {
        val response = post(
            "/api/message/group/file",
            token,
            JSONObject()
                .put("groupId", groupId)
                .put("url", upload.url)
                .put("name", upload.fileName)
                .put("size", upload.size)
                .put("mimeType", upload.mimeType)
                .put("clientMessageId", clientMessageId)
        )
        SendTextResponse(response.getJSONObject("data").getString("messageId"))
    }

    private suspend fun sendGroupTextRequest(groupId: Long, content: String, clientMessageId: String, token: String): SendTextResponse = withContext(Dispatchers.IO) {
        val response = post(
            "/api/message/group/text",
            token,
            JSONObject().put("groupId", groupId).put("content", content).put("clientMessageId", clientMessageId)
        )
        SendTextResponse(response.getJSONObject("data").getString("messageId"))
    }

    /**
     * Sent without a token. expiresIn defaults to 0 when absent, and a blank mockCode becomes null
     * so callers can test for its presence.
     */
    private suspend fun sendSmsCodeRequest(phone: String, purpose: String): SmsCodeResponse = withContext(Dispatchers.IO) {
        val data = post(
            "/api/exclude/sms/send",
            null,
            JSONObject().put("phone", phone).put("purpose", purpose)
        ).getJSONObject("data")
        val mockCode = data.optString("mockCode")
        SmsCodeResponse(
            sent = data.optBoolean("sent"),
            expiresIn = data.optLong("expiresIn"),
            mockCode = if (mockCode.isNotBlank()) mockCode else null
        )
    }

    private fun get(path: String, accessToken: String): JSONObject = request("GET", path, accessToken, null)
    private fun put(path: String, accessToken: String, body: JSONObject): JSONObject = request("PUT", path, accessToken, body)
    /**
     * Internal rather than private, so other code in the module can post raw JSON. Only this
     * helper accepts a null token.
     */
    internal fun post(path: String, accessToken: String?, body: JSONObject): JSONObject = request("POST", path, accessToken, body)
    private fun delete(path: String, accessToken: String, body: JSONObject): JSONObject = request("DELETE", path, accessToken, body)

    /**
     * Single path for all JSON calls. It sets the headers, writes the body when present, reads the
     * reply and checks the envelope. Success is decided by the JSON "code" field, not the HTTP
     * status, so a 4xx with code 200 would pass and a 200 without code fails.
     */
    private fun request(method: String, path: String, accessToken: String?, body: JSONObject?): JSONObject {
        val connection = (URL("$baseUrl$path").openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 10000
            readTimeout = 10000
            // The JSON content type is set even on GET requests, which have no body.
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("X-Device-ID", deviceId)
            if (accessToken != null) setRequestProperty("Authorization", "Bearer $accessToken")
            // Only requests with a body open an output stream. For GET, doOutput stays false.
            doOutput = body != null
        }
        if (body != null) {
            OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { it.write(body.toString()) }
        }
        // Non-2xx replies are still read, from errorStream, so the server's JSON error message can
        // reach the exception.
        val stream = if (connection.responseCode in 200..299) connection.inputStream else connection.errorStream
        val text = BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).use { it.readText() }
        val payload = JSONObject(text)
        if (payload.optInt("code") != 200) {
            // Prefers "message", then "msg", then the generic text when neither key is present. A
            // missing "code" reads as 0 and also throws.
            throw IllegalStateException(payload.optString("message", payload.optString("msg", "Request failed")))
        }
        return payload
    }

    /**
     * Blocking and not a suspend function, so the caller must run it off the main thread. Timeouts
     * are longer than the JSON calls, at 15 s connect and 30 s read.
     */
    fun fetchMedia(token: String, reference: String): ByteArray {
        val source = URL(baseUrl)
        val target = if (reference.startsWith("http")) URL(reference) else URL(source, reference)
        val first = (target.openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 15000
            readTimeout = 30000
            // Automatic redirects are off on the first request so the code below decides what the
            // next hop receives.
            instanceFollowRedirects = false
            setRequestProperty("X-Device-ID", deviceId)
            // The token is only sent to the API's own origin
            if (isSameOrigin(source, target)) {
                setRequestProperty("Authorization", "Bearer $token")
            }
        }
        // A redirect is followed once by hand, without the token or device headers
        val redirected = try {
            if (first.responseCode in 300..399) {
                // Location may be relative and is resolved against the first target. A 3xx without
                // it throws, and the catch below still disconnects.
                val next = URL(target, first.getHeaderField("Location") ?: throw IllegalStateException("redirect without Location"))
                first.disconnect()
                (next.openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    connectTimeout = 15000
                    readTimeout = 30000
                    instanceFollowRedirects = true
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            // Closes the first connection on any failure while checking the status or building the
            // redirect, then rethrows unchanged.
            first.disconnect()
            throw e
        }
        // The non-redirect case reads the first connection directly.
        return readMedia(redirected ?: first)
    }

    private fun readMedia(connection: HttpURLConnection): ByteArray {
        // The return inside the lambda leaves readMedia itself. This works because
        // useByteArrayInput is inline, and its finally block still disconnects.
        connection.useByteArrayInput { raw -> return raw }
    }

    private inline fun <T> HttpURLConnection.useByteArrayInput(block: (ByteArray) -> T): T {
        try {
            // Any non-2xx status, including a 3xx from the redirected request, becomes an
            // exception naming the code. The connection is still disconnected.
            if (responseCode !in 200..299) throw IllegalStateException("HTTP $responseCode")
            return block(inputStream.use { it.readBytes() })
        } finally {
            disconnect()
        }
    }

    private fun originPort(url: URL): Int = if (url.port == -1) url.defaultPort else url.port

    private fun isSameOrigin(left: URL, right: URL): Boolean {
        return left.protocol.equals(right.protocol, ignoreCase = true) &&
            left.host.equals(right.host, ignoreCase = true) &&
            originPort(left) == originPort(right)
    }

    private fun uploadMultipart(path: String, accessToken: String, fieldName: String, fileName: String, mimeType: String, bytes: ByteArray, fields: Map<String, String>): JSONObject {
        // A random UUID makes a collision between the boundary and the file bytes unlikely. Each
        // call gets a fresh one.
        val boundary = "FormBoundary${UUID.randomUUID()}"
        val connection = (URL("$baseUrl$path").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 10000
            readTimeout = 20000
            setRequestProperty("Authorization", "Bearer $accessToken")
            setRequestProperty("X-Device-ID", deviceId)
            setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            doOutput = true
        }
        // Writes the plain form fields first, then the file part, then the closing boundary, which
        // ends with "--". toByteArray uses UTF-8 by default in Kotlin.
        connection.outputStream.use { output ->
            fields.forEach { (key, value) ->
                output.write("--$boundary\r\n".toByteArray())
                output.write("Content-Disposition: form-data; name=\"$key\"\r\n\r\n".toByteArray())
                output.write(value.toByteArray())
                output.write("\r\n".toByteArray())
            }
            output.write("--$boundary\r\n".toByteArray())
            // The file name is inserted between quotes as is.
            output.write("Content-Disposition: form-data; name=\"$fieldName\"; filename=\"$fileName\"\r\n".toByteArray())
            output.write("Content-Type: $mimeType\r\n\r\n".toByteArray())
            output.write(bytes)
            output.write("\r\n".toByteArray())
            output.write("--$boundary--\r\n".toByteArray())
        }
        // Mirrors request: error bodies are read too, and the same code==200 rule applies, with
        // "Upload failed" as the last fallback message.
        val stream = if (connection.responseCode in 200..299) connection.inputStream else connection.errorStream
        val text = BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).use { it.readText() }
        val payload = JSONObject(text)
        if (payload.optInt("code") != 200) {
            throw IllegalStateException(payload.optString("message", payload.optString("msg", "Upload failed")))
        }
        return payload
    }

    private fun displayName(context: Context, uri: Uri): String {
        // The query can return null for a provider that does not support it. That case, an empty
        // cursor and a missing column all fall through to the generated name.
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0) return cursor.getString(index)
            }
        }
        // Example fallback: a Uri with no display name uploads as "upload-" followed by the
        // current epoch milliseconds.
        return "upload-${System.currentTimeMillis()}"
    }

    /**
     * Only the "image/" prefix counts, so "image/png" gives "image" and "video/mp4" or
     * "application/pdf" give "file".
     */
    private fun categoryForMime(mimeType: String): String = if (mimeType.startsWith("image/")) "image" else "file"
}
