/*
 * Suspend function object that returns the store's outbox entries for a single conversation key.
 */
package com.lannelix.im

import kotlinx.coroutines.CoroutineScope

internal class GroupChatLoadQueued(
    private val store: MessageStore,
    private val convKey: String,
) : suspend (CoroutineScope) -> List<OutboxEntry> {
    override suspend fun invoke(coroutineScope: CoroutineScope): List<OutboxEntry> = store.outboxFor(convKey)
}
