/*
 * Clears one conversation's stored messages, keyed by convKey, on the caller's thread, then
 * empties the shown list and reports through showToast.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ClearLocalHistoryAction(
    private val store: MessageStore,
    private val convKey: String,
    private val showChatMenu: MutableState<Boolean>,
    private val messages: MutableState<List<StoredMessage>>,
    private val scope: CoroutineScope,
    private val toast: MutableState<String?>,
) {
    operator fun invoke() {
        showChatMenu.value = false
        store.clearConversation(convKey)
        // Set directly so the screen matches the cleared store without a reload.
        messages.value = emptyList()
        showToast(scope, toast, "已清空本地记录")
    }
}
