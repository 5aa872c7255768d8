/*
 * One conversation row: the other user, the latest message summary and the unread count.
 */
package com.lannelix.im

data class Conversation(
    val remoteUserId: Long,
    val remoteAccount: String,
    val remoteName: String,
    val lastMessageId: String,
    val lastMessageType: Int,
    val lastContent: String?,
    val unreadCount: Long,
)
