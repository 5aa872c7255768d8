/*
 * Closes the chat menu by clearing its visibility flag; nothing else changes.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal class DismissChatMenuAction(
    private val showChatMenu: MutableState<Boolean>,
) {
    operator fun invoke() {
        showChatMenu.value = false
    }
}
