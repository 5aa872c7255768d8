/*
 * Delegates to the store to remove the outbox entry with this client message id.
 */
package com.lannelix.im

internal suspend fun groupChatRemoveOutbox(
    store: MessageStore,
    clientMessageId: String,
) = store.outboxRemove(clientMessageId)
