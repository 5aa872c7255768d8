/*
 * Saves fetched direct-message history into the store, then redraws the conversation from the
 * store.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal fun ALOChatScreenLoadUpsertHistory(
    store: MessageStore,
    history: List<DirectMessage>,
    convKey: String,
    session: Session,
    conversation: Conversation,
    messagesDelegate: MutableState<List<StoredMessage>>,
) {
    store.upsert(
        history.map {
            it.toStored(
                convKey,
                session.userId,
                conversation.remoteUserId,
            )
        },
    )
    // Render after the upsert so the state shows the merged store contents, not just the fetched
    // page.
    renderFromStore(store, convKey, messagesDelegate)
}
