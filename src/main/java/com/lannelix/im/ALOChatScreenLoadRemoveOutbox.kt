/*
 * Deletes an outbox entry from the store, looked up by its client message id.
 */
package com.lannelix.im

internal fun ALOChatScreenLoadRemoveOutbox(
    store: MessageStore,
    entry: OutboxEntry,
) {
    store.outboxRemove(entry.clientMessageId)
}
