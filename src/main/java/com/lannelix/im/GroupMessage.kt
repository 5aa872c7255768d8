/*
 * Holds one group message, whose content may be null; receiveVersion defaults to 0 when omitted.
 */
package com.lannelix.im

data class GroupMessage(
    val id: Long,
    val messageId: String,
    val messageType: Int,
    val fromUserId: Long,
    val groupId: Long,
    val content: String?,
    val receiveVersion: Long = 0
)
