/*
 * Builds a pending direct-message outbox entry for a conversation and passes it to the message
 * store, keyed by the caller's client message id, with zero retries and a wall-clock creation
 * time.
 */
package com.lannelix.im

internal suspend fun aloChatEnqueueOutbox(store: MessageStore, clientMessageId: String, convKey: String, conversation: Conversation, content: String) {
    store.outboxEnqueue(
        OutboxEntry(
            clientMessageId = clientMessageId,
            convKey = convKey,
            kind = "direct",
            targetId = conversation.remoteUserId,
            content = content,
            status = "pending",
            retryCount = 0,
            createdAt = System.currentTimeMillis(),
        )
    )
}
