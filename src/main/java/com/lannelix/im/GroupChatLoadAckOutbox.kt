/*
 * Suspend action that removes one entry from the store's outbox, matched by its client message id.
 */
package com.lannelix.im

import kotlinx.coroutines.CoroutineScope

internal class GroupChatLoadAckOutbox(
    private val store: MessageStore,
    private val entry: OutboxEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        store.outboxRemove(entry.clientMessageId)
    }
}
