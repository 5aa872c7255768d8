/*
 * Defines a flat message record, plus Kotlin extensions that hand the building of it to
 * MessageStoreKt.
 */
package com.lannelix.im

data class StoredMessage(
    val messageId: String,
    val convKey: String,
    val fromUserId: Long,
    val toUserId: Long,
    val groupId: Long,
    val messageType: Int,
    val content: String?,
    val withdrawn: Boolean,
    val read: Boolean,
    val receiveVersion: Long,
)

// Kotlin callers use MessageStoreKt's conversions as extensions.
fun DirectMessage.toStored(convKey: String, selfUserId: Long, peerUserId: Long): StoredMessage =
    MessageStoreKt.toStored(this, convKey, selfUserId, peerUserId)

/**
 * Unlike the direct form, no conversation key or user ids are passed in.
 */
fun GroupMessage.toStored(): StoredMessage = MessageStoreKt.toStored(this)
