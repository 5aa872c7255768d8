/*
 * Queues a group message in the store's outbox as pending, with zero retries and the current
 * wall-clock time as its creation time.
 */
package com.lannelix.im

internal suspend fun groupChatEnqueueOutbox(
    store: MessageStore,
    clientMessageId: String,
    convKey: String,
    group: GroupConversation,
    content: String,
) {
    store.outboxEnqueue(OutboxEntry(clientMessageId = clientMessageId, convKey = convKey, kind = "group", targetId = group.id, content = content, status = "pending", retryCount = 0, createdAt = System.currentTimeMillis()))
}
