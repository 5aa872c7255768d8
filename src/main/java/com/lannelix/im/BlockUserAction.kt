/*
 * Toggles blocking from the chat menu: it closes the menu, then launches an unblock request in
 * scope when isBlocked is set, or otherwise only raises showBlockConfirm, which leaves the block
 * itself to a confirmation step.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BlockUserAction(
    private val scope: CoroutineScope,
    private val showChatMenu: MutableState<Boolean>,
    private val isBlocked: MutableState<Boolean>,
    private val apiClient: APIClient,
    private val session: Session,
    private val conversation: Conversation,
    private val blockedStore: BlockedStore,
    private val toast: MutableState<String?>,
    private val showBlockConfirm: MutableState<Boolean>,
) {
    operator fun invoke() {
        showChatMenu.value = false
        if (isBlocked.value) {
            scope.launch {
                UnblockUserCoroutine(
                    apiClient,
                    session,
                    conversation,
                    blockedStore,
                    isBlocked,
                    scope,
                    toast
                ).invoke()
            }
        } else {
            // No request is sent here; blocking waits until the user confirms.
            showBlockConfirm.value = true
        }
    }
}
