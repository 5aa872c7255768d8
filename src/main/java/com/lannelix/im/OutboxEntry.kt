/*
 * Immutable record with message and conversation ids, target, content, status, retry count,
 * timestamp.
 */
package com.lannelix.im

data class OutboxEntry(
    val clientMessageId: String,
    val convKey: String,
    val kind: String,
    val targetId: Long,
    val content: String,
    val status: String,
    val retryCount: Int,
    val createdAt: Long,
)
