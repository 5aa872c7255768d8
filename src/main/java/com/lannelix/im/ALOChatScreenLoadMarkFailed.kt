/*
 * Marks an outbox entry as failed in the store, looked up by its client message id.
 */
package com.lannelix.im

internal fun ALOChatScreenLoadMarkFailed(
    store: MessageStore,
    entry: OutboxEntry,
) {
    store.outboxMarkFailed(entry.clientMessageId)
}
