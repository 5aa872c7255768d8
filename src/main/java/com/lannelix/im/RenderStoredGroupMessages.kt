/*
 * Renders a conversation's stored messages into the given state by delegating to renderFromStore.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal fun renderStoredGroupMessages(store: MessageStore, conversationKey: String, messages: MutableState<List<StoredMessage>>) {
    renderFromStore(store, conversationKey, messages)
}
