/*
 * Submits a report of one direct message in a coroutine on the given scope. It raises the shared
 * loading flag and sets the status text around the API call, then shows a toast on success.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ALOChatReportAction(
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val status: MutableState<String>,
    private val apiClient: APIClient,
    private val session: Session,
    private val conversation: Conversation,
    private val item: StoredMessage,
    private val toast: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            aloChatSetIsLoading(isLoading, true)
            aloChatSetStatus(status, "正在提交举报...")
            // runCatching routes any thrown error to onFailure, so the loading flag is cleared at
            // the end on both outcomes. On failure the status shows the exception message, or the
            // fallback text if the message is null.
            runCatching {
                apiClient.reportDirectMessage(session.token, conversation.remoteUserId, item.messageId, item.content)
            }.onSuccess {
                aloChatSetStatus(status, "举报已提交")
                showToast(scope, toast, "已提交举报，我们会尽快处理")
            }.onFailure { e: Throwable ->
                aloChatSetStatus(status, e.message ?: "举报失败")
            }
            aloChatSetIsLoading(isLoading, false)
        }
    }
}
