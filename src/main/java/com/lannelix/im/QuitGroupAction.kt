/*
 * A callback that hides the member sheet at once, then quits the group in a new coroutine on the
 * given scope. Whether it navigates back or shows a toast is decided by quitGroupAndLeave.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Closes the member sheet and quits the group. */
internal class QuitGroupAction(
    private val coroutineScope: CoroutineScope,
    private val showMembersState: MutableState<Boolean>,
    private val api: APIClient,
    private val session: Session,
    private val group: GroupConversation,
    private val onBack: () -> Unit,
    private val toastState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        showMembersState.value = false
        // The sheet closes before the network call, so it stays closed even if quitting fails.
        coroutineScope.launch {
            quitGroupAndLeave(coroutineScope, api, session, group, onBack, toastState)
        }
    }
}
