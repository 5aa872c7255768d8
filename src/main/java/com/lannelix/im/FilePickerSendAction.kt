/*
 * Uploads a picked file and sends it to the conversation's remote user, tracking the send in the
 * store's outbox so a failed send stays recorded. Loading and status are set before the work, and
 * loading is cleared afterwards on both the success and the failure path.
 */
package com.lannelix.im

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

suspend fun MessageFilePickerSend(
    isLoadingDelegate: MutableState<Boolean>,
    statusDelegate: MutableState<String>,
    apiClient: APIClient,
    session: Session,
    context: Context,
    uri: Uri,
    conversation: Conversation,
    store: MessageStore,
    convKey: String,
    scope: CoroutineScope,
    messagesDelegate: MutableState<List<StoredMessage>>,
) {
    isLoadingDelegate.value = true
    statusDelegate.value = "正在上传..."
    // This fresh id keys the outbox entry and goes with sendFile, so later removal or failure
    // marking finds the same entry.
    val cid = UUID.randomUUID().toString()
    runCatching {
        val file = apiClient.uploadFile(session.token, context, uri)
        // Record the send in the outbox before sending it
        withContext(Dispatchers.IO) {
            store.outboxEnqueue(
                OutboxEntry(
                    cid,
                    convKey,
                    "direct-file",
                    conversation.remoteUserId,
                    uploadToJson(file),
                    "pending",
                    0,
                    System.currentTimeMillis(),
                )
            )
        }
        apiClient.sendFile(session.token, conversation.remoteUserId, file, cid)
    }.onSuccess {
        // The outbox entry is dropped before the message list is reloaded, and only then is the
        // status text updated.
        withContext(Dispatchers.IO) { store.outboxRemove(cid) }
        load(scope, store, convKey, messagesDelegate, isLoadingDelegate, statusDelegate, apiClient, session, conversation)
        statusDelegate.value = "图片/文件已发送"
    }.onFailure {
        statusDelegate.value = it.message ?: "发送失败（将在重开时自动重试）"
        withContext(Dispatchers.IO) { store.outboxMarkFailed(cid) }
    }
    isLoadingDelegate.value = false
}
