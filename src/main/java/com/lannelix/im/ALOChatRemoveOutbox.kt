/*
 * Asks the store to remove the outbox entry for this client message id.
 */
package com.lannelix.im

internal suspend fun aloChatRemoveOutbox(store: MessageStore, clientMessageId: String) {
    store.outboxRemove(clientMessageId)
}
