/*
 * Sends the draft for one conversation: it checks the trimmed text, records it with
 * aloChatEnqueueOutbox on the IO dispatcher, clears the draft, then calls sendText. On success it
 * removes the outbox entry and calls load to refresh messages. On failure it keeps the text and id
 * in pendingSend and marks the entry failed, so resending the same text reuses that id.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendMessageAction(
    private val draft: MutableState<String>,
    private val scope: CoroutineScope,
    private val toast: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val status: MutableState<String>,
    private val pendingSend: MutableState<Pair<String, String?>?>,
    private val store: MessageStore,
    private val convKey: String,
    private val conversation: Conversation,
    private val apiClient: APIClient,
    private val session: Session,
    private val messages: MutableState<List<StoredMessage>>,
) {
    suspend operator fun invoke() {
        val text = draft.value.trim()
        if (text.isBlank()) {
            showToast(scope, toast, "不能发送空消息"); return
        }
        // length counts the UTF-16 chars of the trimmed text, so 500 passes and 501 is rejected.
        if (text.length > 500) {
            showToast(scope, toast, "消息过长，请分段发送"); return
        }

        isLoading.value = true
        status.value = "发送中..."
        // Reuse the id of the pending failed send when the text is unchanged.
        val pending = pendingSend.value
        // Example: a failed send of "hi" leaves pendingSend = ("hi", id1); sending "hi" again
        // reuses id1, while "hi!" gets a fresh UUID.
        val outgoingId = if (pending != null && pending.first == text) {
            pending.second ?: UUID.randomUUID().toString()
        } else {
            UUID.randomUUID().toString()
        }

        withContext(Dispatchers.IO) {
            aloChatEnqueueOutbox(store, outgoingId, convKey, conversation, text)
        }
        draft.value = ""

        runCatching { apiClient.sendText(session.token, conversation.remoteUserId, text, outgoingId) }
            .onSuccess {
                status.value = ""
                pendingSend.value = null
                withContext(Dispatchers.IO) {
                    aloChatRemoveOutbox(store, outgoingId)
                }
                load(scope, store, convKey, messages, isLoading, status, apiClient, session, conversation)
            }
            .onFailure {
                status.value = it.message ?: "发送失败（将在重开时自动重试）"
                pendingSend.value = Pair(text, outgoingId)
                withContext(Dispatchers.IO) { aloChatMarkOutboxFailed(store, outgoingId) }
            }
        // Reached after either branch, so the loading flag is cleared even when the send fails.
        isLoading.value = false
    }
}
