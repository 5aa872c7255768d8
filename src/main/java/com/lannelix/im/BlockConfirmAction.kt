/*
 * Runs when the user confirms blocking a conversation's remote user. It hides the confirm dialog
 * and calls the server to block that user. On success it stores the user in the local blocked
 * list, marks the chat blocked, shows a toast and leaves the chat. On failure it shows only the
 * error toast.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BlockConfirmAction(
    private val scope: CoroutineScope,
    private val showBlockConfirmDelegate: MutableState<Boolean>,
    private val apiClient: APIClient,
    private val session: Session,
    private val conversation: Conversation,
    private val blockedStore: BlockedStore,
    private val onBack: () -> Unit,
    private val isBlockedDelegate: MutableState<Boolean>,
    private val toastDelegate: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // The dialog is cleared before the network call, so it closes whether the block succeeds
        // or fails.
        showBlockConfirmDelegate.value = false
        scope.launch {
            runCatching {
                apiClient.blockUser(session.token, conversation.remoteUserId)
            }.onSuccess {
                blockedStore.add(BlockedUser(conversation.remoteUserId, conversation.remoteAccount, conversation.remoteName))
                isBlockedDelegate.value = true
                showToast(scope, toastDelegate, "已拉黑")
                // Let the toast show before leaving the chat
                delay(900)
                onBack()
            }.onFailure {
                showToast(scope, toastDelegate, it.message ?: "拉黑失败")
            }
        }
    }
}
