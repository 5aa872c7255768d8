/*
 * Redraws one conversation's messages by handing the store, conversation key and Compose state to
 * renderFromStore.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal fun ALOChatScreenLoadRender(
    store: MessageStore,
    convKey: String,
    messagesDelegate: MutableState<List<StoredMessage>>,
) {
    renderFromStore(store, convKey, messagesDelegate)
}
