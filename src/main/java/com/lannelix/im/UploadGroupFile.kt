/*
 * Uploads a picked file to a group and sends it as a message, keeping an outbox entry around the
 * send. The attachment is uploaded first, then a pending outbox entry is written on the IO
 * dispatcher, then the group-file message is sent. On success the entry is removed and the
 * conversation is reloaded. On failure the entry is marked failed. isLoading and status carry the
 * UI-visible progress throughout.
 */
package com.lannelix.im

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.net.Uri
import java.util.UUID

internal suspend fun uploadGroupFile(
    isLoading: MutableState<Boolean>,
    status: MutableState<String>,
    apiClient: APIClient,
    session: Session,
    context: Context,
    uri: Uri,
    groupInfo: GroupConversation,
    messageStore: MessageStore,
    currentConversationKey: String,
    scope: CoroutineScope,
    messages: MutableState<List<StoredMessage>>,
    memberNames: MutableState<Map<Long, String>>,
    memberCount: MutableState<Int>,
) {
    isLoading.value = true
    status.value = "正在上传..."
    // The same id keys both the outbox entry and the sent message.
    val clientMessageId = UUID.randomUUID().toString()
    // runCatching routes any exception from upload, enqueue or send to onFailure instead of
    // throwing.
    val sendResult = runCatching {
        val attachment = apiClient.uploadFile(session.token, context, uri)
        // 先把 group-file 消息入队
        withContext(Dispatchers.IO) {
            messageStore.outboxEnqueue(OutboxEntry(
                clientMessageId = clientMessageId,
                convKey = currentConversationKey,
                kind = "group-file",
                targetId = groupInfo.id,
                content = uploadToJson(attachment),
                status = "pending",
                retryCount = 0,
                createdAt = System.currentTimeMillis(),
            ))
        }
        apiClient.sendGroupFile(session.token, groupId = groupInfo.id, upload = attachment, messageId = clientMessageId)
    }
    sendResult.onSuccess {
        withContext(Dispatchers.IO) { messageStore.outboxRemove(clientMessageId) }
        load(
            coroutineScope = scope,
            store = messageStore,
            conversationKey = currentConversationKey,
            messages = messages,
            isLoading = isLoading,
            status = status,
            apiClient = apiClient,
            session = session,
            groupInfo = groupInfo,
            memberNames = memberNames,
            memberCount = memberCount,
        )
        status.value = "图片/文件已发送"
    }.onFailure {
        status.value = it.message ?: "发送失败（将在重开时自动重试）"
        withContext(Dispatchers.IO) { messageStore.outboxMarkFailed(clientMessageId) }
    }
    // Runs after either branch.
    isLoading.value = false
}
