/*
 * Delegates to the store to mark the outbox entry with this client message id as failed.
 */
package com.lannelix.im

internal suspend fun groupChatMarkOutboxFailed(
    store: MessageStore,
    clientMessageId: String,
) = store.outboxMarkFailed(clientMessageId)
