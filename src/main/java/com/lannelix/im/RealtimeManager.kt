/*
 * Keeps one account's realtime session: start opens the socket connection, whose events write read
 * and withdraw changes straight into the message store, and whose open callback launches a
 * catch-up sync on the IO scope. A sync round pages direct messages from a saved cursor, then
 * pages each group's messages, writing every page and its cursor while holding the object's lock.
 * stop clears the session fields under that same lock and swaps the sync flag, so a running round
 * finds a different store and returns before writing. Compose readers observe revision and
 * lastEventType.
 */
package com.lannelix.im

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

// 实时状态枢纽：在线连接 WS + 离线补拉 HTTP 同步游标。
// 已读/撤回等事件直接写入 MessageStore 并单调递增 revision，聊天列表的 Compose 依赖
// 它重组；连接回调触发的增量同步持久化游标到
// SharedPreferences（lannelix.sync），会话内串行去重。
object RealtimeManager {
    /**
     * Sync items of this type carry read receipts in their body rather than a message to store.
     */
    private const val MESSAGE_TYPE_READ = 107

    private val client = RealtimeClient()
    private val api = APIClient()
    /**
     * SupervisorJob keeps one failed sync coroutine from cancelling the scope for later rounds.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var store: MessageStore? = null
    private var token = ""
    private var userId = 0L
    // Each session has its own flag (stop sets a new one), so a round left over from the last
    // session cannot hold off the next session's sync.
    @Volatile private var syncing = AtomicBoolean(false)

    // 任一会话状态变化都会自增；列表 item 通过读取它建立重组依赖。
    var revision by mutableIntStateOf(0)
        private set

    // 最近一次实时事件类型（message.read / message.withdraw …）。
    var lastEventType by mutableStateOf<String?>(null)
        private set

    /**
     * Other event types only bump revision in the onEvent callback; a read event with no ids
     * leaves the store unchanged.
     */
    private fun applyEvent(event: RealtimeEvent) {
        when (event.type) {
            "message.read" -> if (event.messageIds.isNotEmpty()) store?.markRead(event.messageIds)
            "message.withdraw" -> event.messageId?.let { store?.setWithdrawn(it) }
        }
    }

    // message.read 同步项的 body 形如 {"messageReads":[{"messageId":"..",...}]}；
    // 解析失败按空处理，不阻断游标推进。
    private fun parseReadIds(body: String?): List<String> {
        if (body.isNullOrBlank()) return emptyList()
        return try {
            val arr = JSONObject(body).optJSONArray("messageReads") ?: return emptyList()
            (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.optString("messageId")?.takeIf(String::isNotBlank) }
        } catch (_: Throwable) {
            emptyList()
        }
    }

    /**
     * Does nothing once the session's store has been cleared by stop.
     */
    private fun persistSyncBatch(items: List<SyncMessage>) {
        val target = store ?: return
        val messages = ArrayList<StoredMessage>()
        val readIds = ArrayList<String>()
        for (it in items) {
            if (it.messageType == MESSAGE_TYPE_READ) {
                readIds += parseReadIds(it.body)
                continue
            }
            // The conversation is keyed by the other party: for a message this user sent, the peer
            // is toUserId, otherwise fromUserId.
            val peer = if (it.fromUserId == userId) it.toUserId else it.fromUserId
            messages += StoredMessage(
                messageId = it.messageId,
                convKey = MessageStore.directKey(peer),
                fromUserId = it.fromUserId,
                toUserId = it.toUserId,
                groupId = 0L,
                messageType = it.messageType,
                content = it.content,
                withdrawn = it.withdrawn,
                read = false,
                receiveVersion = it.receiveVersion,
            )
        }
        // Receipts are applied after the upsert, so a receipt for a message in the same page still
        // marks it read.
        target.upsert(messages)
        if (readIds.isNotEmpty()) target.markRead(readIds)
    }

    // 按持久化游标分页补拉（每页 100 条），之后补拉群消息；有新内容时自增 revision。
    private suspend fun runOfflineSync(prefs: SharedPreferences) {
        // Captured once so the finally block resets this round's flag, not a fresh one that stop
        // may have installed.
        val busy = syncing
        if (!busy.compareAndSet(false, true)) return
        try {
            val round = store ?: return
            // 无持久游标时从 0 开始拉；游标逐页持久化。
            val cursorKey = "cursor.$userId"
            var cursor = prefs.getLong(cursorKey, 0L)
            var didWork = false
            while (true) {
                // A failed request is treated as the end of the data, leaving the cursor in place
                // for the next round.
                val items = runCatching { api.syncMessages(token, cursor, 100) }.getOrNull()
                if (items.isNullOrEmpty()) break
                // Writes hold the lock that stop takes, and a round whose session has ended stops.
                synchronized(this) {
                    // Identity check: after stop, or a start for another account, the store
                    // differs, so the round returns without writing.
                    if (store !== round) return
                    persistSyncBatch(items)
                    // The cursor becomes the highest receiveVersion seen; for example, cursor 40
                    // and a page with versions 41 to 140 gives 140, and the next request starts
                    // there.
                    for (it in items) if (it.receiveVersion > cursor) cursor = it.receiveVersion
                    prefs.edit().putLong(cursorKey, cursor).apply()
                }
                didWork = true
                // A short page is taken as the last one; a full page of 100 triggers another
                // request from the new cursor.
                if (items.size < 100) break
            }
            val groupWork = syncGroups(prefs)
            if (didWork || groupWork) revision += 1
        } finally {
            busy.set(false)
        }
    }

    // 按群各自的 receive_version 游标分页补拉群消息并持久化游标；
    // 拉取群列表失败时整轮跳过，单群拉取失败则跳过该群。
    private suspend fun syncGroups(prefs: SharedPreferences): Boolean {
        val target = store ?: return false
        val groupIds = runCatching { api.groupIds(token) }.getOrNull() ?: return false
        var didWork = false
        for (gid in groupIds) {
            // The key holds both the user id and the group id, so accounts and groups never share
            // progress.
            val key = "gcursor.$userId.$gid"
            var cursor = prefs.getLong(key, 0L)
            while (true) {
                val items = runCatching { api.groupSyncMessages(token, gid, cursor, 100) }.getOrNull()
                if (items.isNullOrEmpty()) break
                synchronized(this) {
                    if (store !== target) return false
                    target.upsert(items.map { it.toStored() })
                    for (it in items) if (it.receiveVersion > cursor) cursor = it.receiveVersion
                    prefs.edit().putLong(key, cursor).apply()
                }
                didWork = true
                if (items.size < 100) break
            }
        }
        return didWork
    }

    // token 未变时跳过重复连接。
    fun start(context: Context, session: Session) {
        // The store is refreshed even when the token matches, and then a repeated start returns
        // without reconnecting.
        store = MessageStore.get(context, session.userId)
        if (token == session.token) return
        token = session.token
        userId = session.userId
        val prefs = context.applicationContext.getSharedPreferences("lannelix.sync", Context.MODE_PRIVATE)
        client.connect(
            session.token,
            onOpen = { scope.launch { runOfflineSync(prefs) } },
            onEvent = {
                applyEvent(it)
                lastEventType = it.type
                revision += 1
            },
        )
    }

    // 退回空闲状态；SharedPreferences 中的游标不在这里清除。
    fun stop(context: Context) {
        // Saved before clearing, so this account's store can be closed after the lock is released.
        val leaving = userId
        synchronized(this) {
            token = ""
            userId = 0L
            store = null
            syncing = AtomicBoolean(false)
        }
        client.disconnect()
        // 关闭该账号的 MessageStore。
        if (leaving != 0L) MessageStore.close(leaving)
    }
}
