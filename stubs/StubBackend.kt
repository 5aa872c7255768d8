// Stand-in for the real Lannelix backend, which cannot be had here. It serves only the HTTP JSON
// endpoints under /api/... and the WebSocket at /api/ws that the app's client code calls
// (APIClient, CrashReporter, RealtimeClient), and does their work on in-memory data seeded from
// stubs/data.json. Nothing is persisted; every reply is computed from the current state.
package stubs

import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.CountDownLatch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

const val TEXT = 1
const val VIDEO = 2
const val FILE = 3
const val IMAGE = 6
const val WITHDRAWN = 103
const val READ_RECEIPT = 107

class StubUser(val id: Long, val account: String, val password: String, val name: String, val phone: String) {
    var deleted = false
    val blocked = mutableSetOf<Long>()
    val friends = mutableSetOf<Long>()
}

class StubGroup(val id: Long, val name: String, var ownerId: Long, val members: MutableList<Long>)

/** One stored message; toUserId is 0 for group messages and groupId is 0 for direct ones. */
class StubMessage(
    val id: Long, val messageId: String, var messageType: Int, val fromUserId: Long, val toUserId: Long,
    val groupId: Long, var content: String?, var receiveVersion: Long, val clientMessageId: String?,
) {
    var withdrawn = false
    var read = false
}

class StubReadReceipt(val eventId: String, val readerId: Long, val senderId: Long, val messageIds: List<String>, val receiveVersion: Long)

class StubFile(val id: String, val ownerId: Long, val name: String, val mimeType: String, val bytes: ByteArray)

class StubError(val status: Int, message: String) : Exception(message)

class StubBackend(seed: JSONObject = loadSeed()) {
    val server = MockWebServer()
    private val users = linkedMapOf<Long, StubUser>()
    private val groups = linkedMapOf<Long, StubGroup>()
    private val messages = mutableListOf<StubMessage>()
    private val receipts = mutableListOf<StubReadReceipt>()
    private val files = mutableMapOf<String, StubFile>()
    private val tokens = mutableMapOf<String, Long>()
    private val smsCodes = mutableMapOf<String, Pair<String, Long>>()
    private val sockets = mutableMapOf<Long, MutableList<Pair<String, WebSocket>>>()
    private val ackLog = mutableListOf<Pair<Long, String>>()
    private val reportLog = mutableListOf<JSONObject>()
    private val crashLog = mutableListOf<JSONObject>()
    private val deviceLog = mutableListOf<JSONObject>()
    private val friendRequestLog = mutableListOf<JSONObject>()
    private var nextId = 1L
    private var version = 0L

    @Volatile var latestVersion: String = seed.getString("latestVersion")
    @Volatile var minVersion: String = seed.getString("minVersion")
    @Volatile var updateUrl: String = seed.optString("updateUrl")
    @Volatile var notes: String = seed.optString("notes")

    init {
        seed.getJSONArray("users").forEachObject {
            val user = StubUser(it.getLong("id"), it.getString("account"), it.getString("password"), it.getString("name"), it.getString("phone"))
            users[user.id] = user
        }
        seed.optJSONArray("friends")?.let { pairs ->
            for (i in 0 until pairs.length()) {
                val a = byAccount(pairs.getJSONArray(i).getString(0)); val b = byAccount(pairs.getJSONArray(i).getString(1))
                a.friends += b.id; b.friends += a.id
            }
        }
        seed.optJSONArray("directMessages")?.forEachObject {
            val message = store(TEXT, byAccount(it.getString("from")).id, byAccount(it.getString("to")).id, 0, it.getString("content"), null)
            message.read = it.optBoolean("read")
        }
        seed.optJSONArray("groups")?.forEachObject { g ->
            val members = g.getJSONArray("members").let { m -> (0 until m.length()).map { byAccount(m.getString(it)).id } }
            val group = StubGroup(g.getLong("id"), g.getString("name"), byAccount(g.getString("owner")).id, members.toMutableList())
            groups[group.id] = group
            g.optJSONArray("messages")?.forEachObject { store(TEXT, byAccount(it.getString("from")).id, 0, group.id, it.getString("content"), null) }
        }
        // Seeded reads leave the receipts that markRead records (nobody is online to be pushed to).
        messages.filter { it.read }.forEach { recordReceipt(it.toUserId, it.fromUserId, listOf(it)) }
    }

    // ---- API for tests and the README command ----

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL, e.g. http://127.0.0.1:8080. */
    fun start(port: Int = 0): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return "http://127.0.0.1:${server.port}"
    }

    fun shutdown() {
        synchronized(this) { sockets.values.flatten().forEach { it.second.close(1001, "server stopping") }; sockets.clear() }
        server.shutdown()
    }

    fun userId(account: String): Long = synchronized(this) { byAccount(account).id }

    /** Acts as the sender's client withdrawing a message: type 103, new receiveVersion, message.withdraw to both sides. */
    fun withdraw(messageId: String): Boolean = synchronized(this) {
        val m = messages.firstOrNull { it.messageId == messageId && !it.withdrawn } ?: return false
        m.withdrawn = true; m.messageType = WITHDRAWN; m.content = null; m.receiveVersion = ++version
        val event = JSONObject().put("messageId", m.messageId).put("groupId", m.groupId).put("fromUserId", m.fromUserId)
        val targets = if (m.groupId != 0L) groups[m.groupId]?.members.orEmpty() else listOf(m.fromUserId, m.toUserId)
        targets.forEach { push(it, "message.withdraw", event) }
        true
    }

    /** messageIds acknowledged with message.ack over the WebSocket, optionally only those of one account. */
    fun acks(account: String? = null): List<String> = synchronized(this) {
        val uid = account?.let { byAccount(it).id }
        ackLog.filter { uid == null || it.first == uid }.map { it.second }
    }

    fun isOnline(account: String): Boolean = synchronized(this) { !sockets[byAccount(account).id].isNullOrEmpty() }

    fun messages(): List<StubMessage> = synchronized(this) { messages.toList() }
    fun reports(): List<JSONObject> = synchronized(this) { reportLog.toList() }
    fun crashReports(): List<JSONObject> = synchronized(this) { crashLog.toList() }
    fun pushDevices(): List<JSONObject> = synchronized(this) { deviceLog.toList() }
    fun friendRequests(): List<JSONObject> = synchronized(this) { friendRequestLog.toList() }
    fun blockedBy(account: String): Set<Long> = synchronized(this) { byAccount(account).blocked.toSet() }

    // ---- HTTP ----

    private fun handle(request: RecordedRequest): MockResponse = synchronized(this) {
        try {
            route(request)
        } catch (e: StubError) {
            reply(e.status, e.message ?: "error", null)
        } catch (e: org.json.JSONException) {
            reply(400, "请求格式错误: ${e.message}", null)
        } catch (e: Exception) {
            reply(500, "服务器内部错误: $e", null)
        }
    }

    private fun route(r: RecordedRequest): MockResponse {
        val url = r.requestUrl ?: throw StubError(400, "bad request")
        val call = "${r.method} ${url.encodedPath}"
        // Matches the whole "METHOD /path", each {} standing for one path segment; gives the segments.
        fun on(pattern: String) = Regex(pattern.replace("{}", "([^/]+)")).matchEntire(call)?.groupValues?.drop(1)
        on("POST /api/exclude/login")?.let { return login(body(r)) }
        on("POST /api/exclude/sms/send")?.let { return smsSend(body(r)) }
        on("GET /api/app/version")?.let { return appVersion(url.queryParameter("platform"), url.queryParameter("version")) }

        val token = r.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val me = token?.let { tokens[it] }?.let { users[it] } ?: throw StubError(401, "未登录或登录已过期")
        on("GET /api/ws")?.let { return upgrade(me, token) }
        on("POST /api/user/logout")?.let { tokens.remove(token); closeSockets(me.id, token); return ok(null) }
        on("DELETE /api/user/mine")?.let { return deleteAccount(me, body(r)) }
        on("PUT /api/user/black/{}")?.let { (id) -> me.blocked += other(me, id).id; return ok(null) }
        on("DELETE /api/user/black/{}")?.let { (id) -> me.blocked -= other(me, id).id; return ok(null) }
        on("POST /api/user/friend/request")?.let { return friendRequest(me, body(r)) }
        on("GET /api/user/profileByAccount/{}")?.let { (account) -> return profile(URLDecoder.decode(account, "UTF-8")) }
        on("GET /api/user/group-ids")?.let { return ok(JSONArray(myGroups(me).map { it.id })) }
        on("GET /api/groups")?.let { return ok(JSONArray(myGroups(me).map { groupJson(it, me) })) }
        on("GET /api/groups/{}/members")?.let { (id) -> val g = memberGroup(me, id); return ok(JSONArray(g.members.map { memberJson(it, g) })) }
        on("DELETE /api/groups/{}/members/me")?.let { (id) -> leave(memberGroup(me, id), me.id); return ok(null) }
        on("GET /api/message/conversations")?.let { return ok(conversations(me)) }
        on("GET /api/message/user/history/{}")?.let { (peer) -> return ok(JSONArray(directBetween(me.id, user(peer, orDeleted = true).id).map { directJson(it) })) }
        on("GET /api/message/user/sync")?.let { return ok(sync(me, url.longParam("afterVersion", 0), url.longParam("limit", 100))) }
        on("POST /api/message/user/text")?.let { return sendDirect(me, body(r), TEXT) }
        on("POST /api/message/user/file")?.let { return sendDirect(me, body(r), FILE) }
        on("POST /api/message/user/read")?.let { return markRead(me, body(r)) }
        on("GET /api/message/group/history/{}")?.let { (id) -> return ok(JSONArray(groupMessages(memberGroup(me, id).id).map { groupMessageJson(it) })) }
        on("GET /api/message/group/sync/{}")?.let { (id) ->
            val after = url.longParam("afterVersion", 0)
            val page = groupMessages(memberGroup(me, id).id).filter { it.receiveVersion > after }.sortedBy { it.receiveVersion }
            return ok(JSONArray(page.take(limit(url.longParam("limit", 100))).map { groupMessageJson(it) }))
        }
        on("POST /api/message/group/text")?.let { return sendGroup(me, body(r), TEXT) }
        on("POST /api/message/group/file")?.let { return sendGroup(me, body(r), FILE) }
        on("POST /api/files")?.let { return upload(me, r) }
        on("GET /api/files/{}/{}")?.let { (id) -> return download(id) }
        on("POST /api/reports")?.let { return report(me, body(r)) }
        on("POST /api/push/devices")?.let { return pushDevice(me, body(r)) }
        on("POST /api/diagnostics/crashes")?.let { return crash(me, body(r)) }
        throw StubError(404, "接口不存在: $call")
    }

    private fun login(b: JSONObject): MockResponse {
        val account = b.optString("account").trim()
        val u = users.values.firstOrNull { !it.deleted && (it.account == account || it.phone == account) } ?: throw StubError(404, "账号不存在")
        if (u.password != b.optString("password")) throw StubError(400, "密码错误")
        if (b.has("code")) {
            val (code, expiresAt) = smsCodes[u.phone] ?: throw StubError(400, "请先获取验证码")
            if (System.currentTimeMillis() > expiresAt) throw StubError(400, "验证码已过期")
            if (code != b.getString("code").trim()) throw StubError(400, "验证码错误")
            smsCodes.remove(u.phone)
        }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u.id
        return ok(JSONObject().put("account", u.account).put("userId", u.id).put("token", token))
    }

    private fun smsSend(b: JSONObject): MockResponse {
        val phone = b.optString("phone").trim()
        if (!phone.matches(Regex("\\+?\\d{6,15}"))) throw StubError(400, "手机号格式不正确")
        if (b.optString("purpose") == "login" && users.values.none { it.phone == phone && !it.deleted }) throw StubError(404, "该手机号未注册")
        val code = (100000..999999).random().toString()
        smsCodes[phone] = code to System.currentTimeMillis() + 300_000
        // No SMS gateway here: the code is handed back as mockCode, which the app shows.
        return ok(JSONObject().put("sent", true).put("expiresIn", 300).put("mockCode", code))
    }

    private fun appVersion(platform: String?, current: String?): MockResponse {
        if (platform != "android") throw StubError(400, "不支持的平台: $platform")
        if (current.isNullOrBlank()) throw StubError(400, "缺少 version 参数")
        return ok(
            JSONObject().put("latestVersion", latestVersion).put("minVersion", minVersion)
                .put("updateAvailable", compareVersions(current, latestVersion) < 0)
                .put("forceUpdate", compareVersions(current, minVersion) < 0)
                .put("updateUrl", updateUrl).put("notes", notes)
        )
    }

    private fun deleteAccount(me: StubUser, b: JSONObject): MockResponse {
        if (me.password != b.optString("password")) throw StubError(400, "密码错误")
        me.deleted = true
        tokens.entries.removeIf { it.value == me.id }
        closeSockets(me.id, null)
        groups.values.filter { me.id in it.members }.forEach { leave(it, me.id) }
        users.values.forEach { it.friends -= me.id }
        return ok(null)
    }

    private fun profile(account: String): MockResponse {
        val u = users.values.firstOrNull { it.account == account && !it.deleted } ?: throw StubError(404, "未找到该账号")
        return ok(JSONObject().put("userId", u.id).put("account", u.account).put("name", u.name))
    }

    private fun leave(g: StubGroup, userId: Long) {
        g.members -= userId
        if (g.ownerId == userId) g.ownerId = g.members.firstOrNull() ?: 0
    }

    private fun conversations(me: StubUser): JSONArray {
        val byPeer = messages.filter { it.groupId == 0L && (it.fromUserId == me.id || it.toUserId == me.id) }
            .groupBy { if (it.fromUserId == me.id) it.toUserId else it.fromUserId }
        return JSONArray(byPeer.map { (peerId, list) ->
            val last = list.maxBy { it.id }
            val peer = users.getValue(peerId)
            JSONObject().put("remoteUserId", peerId).put("remoteAccount", peer.account).put("remoteName", peer.name)
                .put("lastMessageId", last.messageId).put("lastMessageType", last.messageType).put("lastContent", last.content ?: "")
                .put("unreadCount", list.count { it.toUserId == me.id && !it.read && !it.withdrawn })
                .put("lastReceiveVersion", last.receiveVersion)
        }.sortedByDescending { it.getLong("lastReceiveVersion") })
    }

    private fun sync(me: StubUser, after: Long, limit: Long): JSONArray {
        val items = messages.filter { it.groupId == 0L && (it.fromUserId == me.id || it.toUserId == me.id) && it.receiveVersion > after }
            .map { it.receiveVersion to directJson(it).put("receiveUserId", me.id) } +
            receipts.filter { it.senderId == me.id && it.receiveVersion > after }.map { rc ->
                val reads = JSONArray(rc.messageIds.map { JSONObject().put("messageId", it).put("readerId", rc.readerId) })
                rc.receiveVersion to JSONObject().put("messageId", rc.eventId).put("messageType", READ_RECEIPT)
                    .put("fromUserId", rc.readerId).put("toUserId", rc.senderId).put("receiveUserId", me.id)
                    .put("receiveVersion", rc.receiveVersion).put("withdrawn", false)
                    .put("body", JSONObject().put("messageReads", reads).toString())
            }
        return JSONArray(items.sortedBy { it.first }.take(limit(limit)).map { it.second })
    }

    private fun sendDirect(me: StubUser, b: JSONObject, kind: Int): MockResponse {
        val to = other(me, b.get("toUserId").toString())
        if (me.id in to.blocked) throw StubError(403, "对方已将你拉黑，消息无法发送")
        if (to.id in me.blocked) throw StubError(403, "你已拉黑对方，请先解除拉黑")
        val clientId = b.optString("clientMessageId").ifBlank { null }
        messages.firstOrNull { clientId != null && it.clientMessageId == clientId && it.fromUserId == me.id }?.let { return sent(it) }
        val (type, content) = if (kind == TEXT) TEXT to text(b) else fileMessage(b)
        val msg = store(type, me.id, to.id, 0, content, clientId)
        push(to.id, "direct.message", directJson(msg))
        return sent(msg)
    }

    private fun sendGroup(me: StubUser, b: JSONObject, kind: Int): MockResponse {
        val g = memberGroup(me, b.get("groupId").toString())
        val clientId = b.optString("clientMessageId").ifBlank { null }
        messages.firstOrNull { clientId != null && it.clientMessageId == clientId && it.fromUserId == me.id }?.let { return sent(it) }
        val (type, content) = if (kind == TEXT) TEXT to text(b) else fileMessage(b)
        val msg = store(type, me.id, 0, g.id, content, clientId)
        g.members.filter { it != me.id }.forEach { push(it, "group.message", groupMessageJson(msg)) }
        return sent(msg)
    }

    private fun text(b: JSONObject): String {
        val content = b.optString("content")
        if (content.isBlank()) throw StubError(400, "不能发送空消息")
        if (content.length > 500) throw StubError(400, "消息过长")
        return content
    }

    /** A file message's content is the upload's relative url; an image mimeType is type 6, a video one 2, anything else 3. */
    private fun fileMessage(b: JSONObject): Pair<Int, String> {
        val url = b.optString("url")
        val file = files[url.removePrefix("/api/files/").substringBefore('/')]
        if (!url.startsWith("/api/files/") || file == null) throw StubError(400, "文件不存在，请先上传")
        val mime = b.optString("mimeType").ifBlank { file.mimeType }
        return (if (mime.startsWith("image/")) IMAGE else if (mime.startsWith("video/")) VIDEO else FILE) to url
    }

    private fun sent(m: StubMessage) = ok(JSONObject().put("messageId", m.messageId).put("id", m.id).put("receiveVersion", m.receiveVersion))

    private fun markRead(me: StubUser, b: JSONObject): MockResponse {
        val remote = user(b.get("remoteUserId").toString(), orDeleted = true)
        val ids = b.getJSONArray("messageIds").let { a -> (0 until a.length()).map { a.getString(it) }.toSet() }
        val newlyRead = messages.filter { it.messageId in ids && it.groupId == 0L && it.fromUserId == remote.id && it.toUserId == me.id && !it.read }
        newlyRead.forEach { it.read = true }
        if (newlyRead.isNotEmpty()) {
            val receipt = recordReceipt(me.id, remote.id, newlyRead)
            push(remote.id, "message.read", JSONObject().put("messageIds", JSONArray(receipt.messageIds)).put("readerId", me.id))
        }
        return ok(JSONObject().put("count", newlyRead.size))
    }

    /** The receipt that offline sync hands the sender of these messages, read by readerId. */
    private fun recordReceipt(readerId: Long, senderId: Long, read: List<StubMessage>): StubReadReceipt {
        val v = ++version
        return StubReadReceipt("read-$v", readerId, senderId, read.map { it.messageId }, v).also { receipts += it }
    }

    private fun upload(me: StubUser, r: RecordedRequest): MockResponse {
        val boundary = r.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: throw StubError(400, "需要 multipart/form-data")
        val reader = MultipartReader(r.body, boundary)
        var stored: StubFile? = null
        while (true) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val bytes = part.body.readByteArray()
            if (name == "file" && fileName != null) {
                val id = UUID.randomUUID().toString().replace("-", "").take(16)
                stored = StubFile(id, me.id, fileName.ifBlank { "file" }, part.headers["Content-Type"] ?: "application/octet-stream", bytes)
            }
        }
        val f = stored ?: throw StubError(400, "缺少文件字段 file")
        files[f.id] = f
        val url = "/api/files/${f.id}/${URLEncoder.encode(f.name, "UTF-8").replace("+", "%20")}"
        return ok(JSONObject().put("fileName", f.name).put("url", url).put("size", f.bytes.size).put("mimeType", f.mimeType))
    }

    private fun download(id: String): MockResponse {
        val f = files[id] ?: throw StubError(404, "文件不存在")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", f.mimeType).setBody(Buffer().write(f.bytes))
    }

    private fun friendRequest(me: StubUser, b: JSONObject): MockResponse {
        val target = other(me, b.get("friendUserId").toString())
        if (target.id in me.friends) throw StubError(400, "你们已经是好友了")
        if (me.id in target.blocked) throw StubError(403, "对方已将你拉黑")
        friendRequestLog.removeIf { it.getLong("fromUserId") == me.id && it.getLong("toUserId") == target.id }
        friendRequestLog += JSONObject().put("fromUserId", me.id).put("toUserId", target.id).put("message", b.optString("message"))
        return ok(null)
    }

    private fun report(me: StubUser, b: JSONObject): MockResponse {
        val expected = mapOf(1 to "direct_message", 2 to "group_message", 3 to "direct_user")
        val type = b.optInt("type")
        if (expected[type] == null || expected[type] != b.optString("typeValue")) throw StubError(400, "举报类型不正确")
        if (b.optString("content").isBlank()) throw StubError(400, "请填写举报原因")
        when (type) {
            1 -> { user(b.get("remoteId").toString()); findMessage(b.optString("messageId")) }
            2 -> { memberGroup(me, b.get("groupId").toString()); findMessage(b.optString("messageId")) }
            3 -> other(me, b.get("remoteId").toString())
        }
        val record = JSONObject(b.toString()).put("reporterId", me.id).put("reportId", reportLog.size + 1)
        reportLog += record
        return ok(JSONObject().put("reportId", record.getLong("reportId")))
    }

    private fun pushDevice(me: StubUser, b: JSONObject): MockResponse {
        if (b.optString("deviceToken").isBlank()) throw StubError(400, "deviceToken 不能为空")
        deviceLog.removeIf { it.getString("deviceToken") == b.getString("deviceToken") }
        deviceLog += JSONObject(b.toString()).put("userId", me.id)
        return ok(null)
    }

    private fun crash(me: StubUser, b: JSONObject): MockResponse {
        if (b.optString("message").isBlank() && b.optString("stackTrace").isBlank()) throw StubError(400, "崩溃信息为空")
        val record = JSONObject(b.toString()).put("userId", me.id).put("crashId", crashLog.size + 1)
        crashLog += record
        return ok(JSONObject().put("crashId", record.getLong("crashId")))
    }

    // ---- WebSocket ----

    private fun upgrade(me: StubUser, token: String) = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@StubBackend) { sockets.getOrPut(me.id) { mutableListOf() } += token to webSocket }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val json = runCatching { JSONObject(text) }.getOrNull() ?: return
            val id = json.optJSONObject("data")?.optString("messageId").orEmpty()
            if (json.optString("type") == "message.ack" && id.isNotBlank()) synchronized(this@StubBackend) { ackLog += me.id to id }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { drop(webSocket); webSocket.close(1000, null) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { drop(webSocket) }
        private fun drop(webSocket: WebSocket) { synchronized(this@StubBackend) { sockets[me.id]?.removeIf { it.second === webSocket } } }
    })

    private fun push(userId: Long, type: String, data: JSONObject) {
        val text = JSONObject().put("type", type).put("data", data).toString()
        sockets[userId]?.forEach { it.second.send(text) }
    }

    private fun closeSockets(userId: Long, token: String?) {
        sockets[userId]?.removeIf { (t, ws) -> (token == null || t == token).also { if (it) ws.close(1000, "logged out") } }
    }

    // ---- data helpers ----

    private fun store(type: Int, from: Long, to: Long, groupId: Long, content: String, clientId: String?): StubMessage {
        val id = nextId++
        return StubMessage(id, "msg-$id", type, from, to, groupId, content, ++version, clientId).also { messages += it }
    }

    private fun directBetween(a: Long, b: Long) =
        messages.filter { it.groupId == 0L && ((it.fromUserId == a && it.toUserId == b) || (it.fromUserId == b && it.toUserId == a)) }.sortedBy { it.id }

    private fun groupMessages(groupId: Long) = messages.filter { it.groupId == groupId }.sortedBy { it.id }
    private fun myGroups(me: StubUser) = groups.values.filter { me.id in it.members }
    private fun findMessage(messageId: String) = messages.firstOrNull { it.messageId == messageId } ?: throw StubError(404, "消息不存在")

    private fun directJson(m: StubMessage) = JSONObject().put("id", m.id).put("messageId", m.messageId).put("messageType", m.messageType)
        .put("fromUserId", m.fromUserId).put("toUserId", m.toUserId).put("content", m.content ?: "").put("withdrawn", m.withdrawn)
        .put("read", m.read).put("receiveVersion", m.receiveVersion)

    private fun groupMessageJson(m: StubMessage) = JSONObject().put("id", m.id).put("messageId", m.messageId).put("messageType", m.messageType)
        .put("fromUserId", m.fromUserId).put("groupId", m.groupId).put("content", m.content ?: "").put("withdrawn", m.withdrawn)
        .put("receiveVersion", m.receiveVersion)

    /** role: 1 for the group's owner, 0 for a member. */
    private fun groupJson(g: StubGroup, me: StubUser): JSONObject {
        val json = JSONObject().put("id", g.id).put("name", g.name).put("role", if (g.ownerId == me.id) 1 else 0)
            .put("memberCount", g.members.size)
        groupMessages(g.id).lastOrNull()?.let {
            json.put("lastMessageId", it.messageId).put("lastMessageType", it.messageType).put("lastContent", it.content ?: "")
        }
        return json
    }

    private fun memberJson(userId: Long, g: StubGroup): JSONObject {
        val u = users.getValue(userId)
        return JSONObject().put("userId", u.id).put("account", u.account).put("name", u.name).put("role", if (g.ownerId == u.id) 1 else 0)
    }

    /** A deleted account is still found for its old messages (history, mark-read), not for anything new. */
    private fun user(id: String, orDeleted: Boolean = false): StubUser =
        id.toLongOrNull()?.let { users[it] }?.takeIf { orDeleted || !it.deleted } ?: throw StubError(404, "用户不存在")

    private fun other(me: StubUser, id: String): StubUser = user(id).also { if (it.id == me.id) throw StubError(400, "不能对自己操作") }

    private fun memberGroup(me: StubUser, id: String): StubGroup {
        val g = id.toLongOrNull()?.let { groups[it] } ?: throw StubError(404, "群不存在")
        if (me.id !in g.members) throw StubError(403, "你不在该群中")
        return g
    }

    private fun byAccount(account: String) = users.values.firstOrNull { it.account == account } ?: throw IllegalArgumentException("no user $account")
    private fun body(r: RecordedRequest) = JSONObject(r.body.clone().readUtf8().ifBlank { "{}" })
    private fun limit(requested: Long) = requested.coerceIn(1, 500).toInt()
    private fun okhttp3.HttpUrl.longParam(name: String, default: Long) =
        queryParameter(name)?.let { it.toLongOrNull() ?: throw StubError(400, "参数 $name 不是数字") } ?: default

    private fun ok(data: Any?) = reply(200, "ok", data)

    private fun reply(code: Int, message: String, data: Any?): MockResponse {
        val json = JSONObject().put("code", code).put("message", message)
        if (code == 200) json.put("data", data ?: JSONObject.NULL)
        return MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toString())
    }

    companion object {
        /** stubs/data.json from the test class path, or from the working directory. */
        fun loadSeed(): JSONObject {
            val text = StubBackend::class.java.getResourceAsStream("/stubs/data.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: File("stubs/data.json").readText()
            return JSONObject(text)
        }

        /** Compares dotted numbers: "1.0.10" > "1.0.9", "1.0" == "1.0.0". */
        fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}

private inline fun JSONArray.forEachObject(block: (JSONObject) -> Unit) {
    for (i in 0 until length()) block(getJSONObject(i))
}

/**
 * Starts the stand-in on 127.0.0.1 at the port given as the first argument, else the stubs.port
 * system property (handy under exec:java, where exec.args would also reach the build's exec step),
 * else 8080; prints its URL and blocks.
 */
fun main(args: Array<String>) {
    val port = (args.firstOrNull() ?: System.getProperty("stubs.port"))?.toInt() ?: 8080
    val backend = StubBackend()
    println("Backend stand-in listening at ${backend.start(port)}")
    CountDownLatch(1).await()
}
