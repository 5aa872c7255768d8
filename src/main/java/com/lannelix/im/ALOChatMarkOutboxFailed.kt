/*
 * Asks the store to mark this client message id's outbox entry as failed.
 */
package com.lannelix.im

internal suspend fun aloChatMarkOutboxFailed(store: MessageStore, clientMessageId: String) {
    store.outboxMarkFailed(clientMessageId)
}
