/*
 * One direct message; receiveVersion defaults to 0 when it is not supplied.
 */
package com.lannelix.im

data class DirectMessage(
    val id: Long,
    val messageId: String,
    val messageType: Int,
    val fromUserId: Long,
    val toUserId: Long,
    val content: String?,
    val withdrawn: Boolean,
    val receiveVersion: Long = 0,
)
