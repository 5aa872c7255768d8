/*
 * Closes the chat menu, then launches ReportUserCoroutine in scope so the report runs without
 * holding the caller; invoke returns before the request finishes.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReportUserAction(
    private val scope: CoroutineScope,
    private val showChatMenu: MutableState<Boolean>,
    private val apiClient: APIClient,
    private val session: Session,
    private val conversation: Conversation,
    private val toast: MutableState<String?>,
) {
    operator fun invoke() {
        showChatMenu.value = false
        scope.launch { ReportUserCoroutine(apiClient, session, conversation, scope, toast).invoke() }
    }
}
