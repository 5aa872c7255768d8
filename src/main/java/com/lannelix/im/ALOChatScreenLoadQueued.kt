/*
 * Returns the store's queued outbox entries for a single conversation key.
 */
package com.lannelix.im

internal fun ALOChatScreenLoadQueued(store: MessageStore, convKey: String) =
    store.outboxFor(convKey)
