/*
 * A click handler that marks the shared working flag busy and launches AddFriendRequest in the
 * given scope. That request clears the flag when it finishes.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddFriendRequestAction(
    private val scope: CoroutineScope,
    private val working: MutableState<Boolean>,
    private val apiClient: APIClient,
    private val token: String,
    private val target: SearchedUser,
    private val showToast: (String) -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Set synchronously before launching, so the busy state shows at once.
        working.value = true
        scope.launch {
            AddFriendRequest(apiClient, token, target, showToast, onDismiss, working).run()
        }
    }
}
