/*
 * Reports the conversation's remote user with a fixed reason and turns the outcome into a toast
 * through showToast.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ReportUserCoroutine(
    private val apiClient: APIClient,
    private val session: Session,
    private val conversation: Conversation,
    private val scope: CoroutineScope,
    private val toast: MutableState<String?>,
) {
    suspend operator fun invoke() {
        // Any thrown error becomes a failure toast that shows its message when it is non-null.
        runCatching { apiClient.reportUser(session.token, conversation.remoteUserId, "User violates community rules") }
            .onSuccess { showToast(scope, toast, "已提交举报，我们会尽快处理") }
            .onFailure { showToast(scope, toast, it.message ?: "举报失败") }
    }
}
