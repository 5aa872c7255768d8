/*
 * Sends a friend request with a fixed greeting to the searched user's id and toasts the outcome,
 * then calls onDismiss only on success.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal class AddFriendRequest(
    private val apiClient: APIClient,
    private val token: String,
    private val target: SearchedUser,
    private val showToast: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val working: MutableState<Boolean>
) {
    suspend fun run() {
        runCatching {
            apiClient.sendFriendRequest(token, target.userId, "你好，我想加你为好友")
        }.onSuccess {
            showToast("好友申请已发送")
            onDismiss()
        }
        .onFailure {
            // Falls back to a fixed text when the exception has no message.
            showToast(it.message ?: "发送失败")
        }
        // Cleared after either outcome, which ends the busy state set before launch.
        working.value = false
    }
}
