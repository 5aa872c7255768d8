package com.lannelix.im

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class APIClient {
    /**
     * Every call runs on Dispatchers.IO, so callers need not switch threads themselves.
     */
    suspend fun deleteAccount(password: String, token: String): Unit = withContext(Dispatchers.IO) {
        delete("/api/user/mine", token, JSONObject().put("password", password))
    }

    suspend fun login(account: String, password: String, code: String): LoginResponse = withContext(Dispatchers.IO) {
        val payload = JSONObject().put("account", account).put("password", password)
        // A blank code leaves the "code" key out of the request entirely, rather than sending an
        // empty string.
        if (code.isNotBlank()) {
            payload.put("code", code)
        }
        // getJSONObject and the getters below throw JSONException if "data" or any of its fields
        // is missing, so a reply without them fails the login call.
        val data = post("/api/exclude/login", null, payload).getJSONObject("data")
        LoginResponse(
            account = data.getString("account"),
            userId = data.getLong("userId"),
            token = data.getString("token")
        )
    }

    suspend fun markRead(remoteUserId: Long, messageIds: List<String>, token: String): Unit = withContext(Dispatchers.IO) {
        // An empty messageIds list is still sent, as an empty JSON array.
        post(
            "/api/message/user/read",
            token,
            JSONObject().put("remoteUserId", remoteUserId).put("messageIds", JSONArray(messageIds))
        )
    }

    suspend fun registerPushDevice(deviceToken: String, appVersion: String, token: String): Unit = withContext(Dispatchers.IO) {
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

    suspend fun reportDirectMessage(
        remoteId: Long,
        messageId: String,
        content: String?,
        token: String
    ): Unit = withContext(Dispatchers.IO) {
        // The numeric "type" and the "typeValue" string go together: 1 with direct_message, 2 with
        // group_message, 3 with direct_user. Change them as a pair.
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

    suspend fun reportGroupMessage(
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

    suspend fun reportUser(remoteId: Long, reason: String, token: String): Unit = withContext(Dispatchers.IO) {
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

    suspend fun sendFile(
        toUserId: Long,
        upload: UploadResponse,
        clientMessageId: String,
        token: String
    ): SendTextResponse = withContext(Dispatchers.IO) {
        // The clientMessageId goes up with the request, and the server-assigned messageId from the
        // reply is what gets returned.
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
        SendTextResponse(response.getJSONObject("data").getString("messageId"))
    }

    suspend fun sendGroupFile(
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

    suspend fun sendGroupText(groupId: Long, content: String, clientMessageId: String, token: String): SendTextResponse = withContext(Dispatchers.IO) {
        val response = post(
            "/api/message/group/text",
            token,
            JSONObject().put("groupId", groupId).put("content", content).put("clientMessageId", clientMessageId)
        )
        SendTextResponse(response.getJSONObject("data").getString("messageId"))
    }

    suspend fun sendSmsCode(phone: String, purpose: String): SmsCodeResponse = withContext(Dispatchers.IO) {
        val data = post(
            "/api/exclude/sms/send",
            null,
            JSONObject().put("phone", phone).put("purpose", purpose)
        ).getJSONObject("data")
        // optString gives "" when "mockCode" is absent, and a blank value becomes null. Likewise a
        // missing "sent" reads as false and a missing "expiresIn" as 0.
        val mockCode = data.optString("mockCode")
        SmsCodeResponse(
            sent = data.optBoolean("sent"),
            expiresIn = data.optLong("expiresIn"),
            mockCode = if (mockCode.isNotBlank()) mockCode else null
        )
    }
}
