/*
 * Asks the server to unblock the conversation's remote user, and only on success removes the user
 * from blockedStore and clears isBlocked, so a failed call leaves the local blocked state
 * unchanged and shows an error toast instead.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class UnblockUserCoroutine(
    private val apiClient: APIClient,
    private val session: Session,
    private val conversation: Conversation,
    private val blockedStore: BlockedStore,
    private val isBlocked: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val toast: MutableState<String?>,
) {
    suspend operator fun invoke() {
        runCatching { apiClient.unblockUser(session.token, conversation.remoteUserId) }
            .onSuccess {
                blockedStore.remove(conversation.remoteUserId); isBlocked.value = false
                showToast(scope, toast, "已解除拉黑")
            }
            .onFailure { showToast(scope, toast, it.message ?: "操作失败") }
    }
}
