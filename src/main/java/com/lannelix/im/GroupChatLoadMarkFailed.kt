/*
 * Suspend action that asks the store to mark one outbox entry as failed, found by its client
 * message id.
 */
package com.lannelix.im

import kotlinx.coroutines.CoroutineScope

internal class GroupChatLoadMarkFailed(
    private val store: MessageStore,
    private val entry: OutboxEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        store.outboxMarkFailed(entry.clientMessageId)
    }
}
