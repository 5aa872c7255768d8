/*
 * Upserts fetched group history as stored messages, then re-renders the conversation's message
 * state from the store.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal fun upsertAndRenderGroupMessages(
    store: MessageStore,
    history: List<GroupMessage>,
    conversationKey: String,
    messages: MutableState<List<StoredMessage>>,
) {
    store.upsert(history.map { it.toStored() })
    renderFromStore(store, conversationKey, messages)
}
