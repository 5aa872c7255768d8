/*
 * Callable that marks the unblock as in progress and launches the unblock request in the given
 * scope.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BlockedUserUnblockAction(
    private val scope: CoroutineScope,
    private val working: MutableState<Boolean>,
    private val apiClient: APIClient,
    private val session: Session,
    private val user: BlockedUser,
    private val store: BlockedStore,
    private val showToast: (String) -> Unit,
    private val users: MutableState<List<BlockedUser>>
) : () -> Unit {
    override fun invoke() {
        // Set before launching so the flag is up before the coroutine runs; unblockBlockedUser
        // clears it.
        working.value = true
        scope.launch {
            unblockBlockedUser(apiClient, session, user, store, showToast, users, working)
        }
    }
}
