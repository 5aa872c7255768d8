/*
 * Sends the trimmed draft as a group text message. The text is first written to a local outbox
 * under a local id, then posted to the server. On success the outbox entry is removed, the pending
 * resend is cleared and messages are reloaded. On failure the entry is marked failed, and the text
 * and id are kept so a later resend can reuse that id.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

internal fun sendGroupChatText(
    scope: CoroutineScope,
    draftState: MutableState<String>,
    toastState: MutableState<String?>,
    isLoadingState: MutableState<Boolean>,
    statusState: MutableState<String>,
    pendingSendState: MutableState<Pair<String, String?>?>,
    store: MessageStore,
    convKey: String,
    group: GroupConversation,
    api: APIClient,
    session: Session,
    messagesState: MutableState<List<StoredMessage>>,
    memberNamesState: MutableState<Map<Long, String>>,
    memberCountState: MutableState<Int>
) {
    scope.launch {
        val text = draftState.value.trim()
        // A blank draft only shows a toast, and the loading flag is never set.
        if (text.isBlank()) {
            showToast(scope, toastState, "不能发送空消息")
            return@launch
        }
        isLoadingState.value = true
        statusState.value = "发送中..."
        // Resending the same text as the last failed send keeps its local id.
        val localId = pendingSendState.value?.takeIf { it.first == text }?.second ?: UUID.randomUUID().toString()
        withContext(Dispatchers.IO) {
            // The outbox entry is written before the network call, so the message is stored
            // locally even if the send then fails.
            groupChatEnqueueOutbox(store, localId, convKey, group, text)
        }
        // The draft is cleared before the server answers, so after a failure the text survives
        // only in pendingSendState, not in the input.
        draftState.value = ""
        runCatching {
            api.sendGroupText(session.token, group.id, text, localId)
        }.onSuccess {
            statusState.value = ""
            pendingSendState.value = null
            withContext(Dispatchers.IO) {
                groupChatRemoveOutbox(store, localId)
            }
            load(scope, store, convKey, messagesState, isLoadingState, statusState, api, session, group, memberNamesState, memberCountState)
        }.onFailure { error ->
            statusState.value = error.message ?: "发送失败（将在重开时自动重试）"
            // Example: if sending "hi" with id A fails, a later send of exactly "hi" reuses A,
            // while any other text gets a new UUID.
            pendingSendState.value = Pair(text, localId)
            withContext(Dispatchers.IO) {
                groupChatMarkOutboxFailed(store, localId)
            }
        }
        // Reached after either outcome, but not after the blank-text early return.
        isLoadingState.value = false
    }
}
