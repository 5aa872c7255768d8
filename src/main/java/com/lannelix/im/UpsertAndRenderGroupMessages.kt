package com.lannelix.im

import androidx.compose.runtime.MutableState

private fun upsertAndRenderGroupMessages(
    store: MessageStore,
    history: List<GroupMessage>,
    conversationKey: String,
    messages: MutableState<List<MessageDTO>>,
) {
    // Upsert first so the render that follows can see this history.
    store.upsert(history.map { it.toStored() })
    renderFromStore(store, conversationKey, messages)
}
