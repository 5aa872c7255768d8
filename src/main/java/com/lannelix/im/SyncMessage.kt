/*
 * Holds one message entry with sender, receiver, version, withdrawn flag, and nullable content and
 * body.
 */
package com.lannelix.im

data class SyncMessage(
    val messageId: String,
    val messageType: Int,
    val fromUserId: Long,
    val toUserId: Long,
    val receiveUserId: Long,
    val receiveVersion: Long,
    val withdrawn: Boolean,
    val content: String?,
    val body: String?,
)
