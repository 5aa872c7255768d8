/*
 * Carries a group's id, name and role, plus nullable id, type and content of its last message.
 */
package com.lannelix.im

data class GroupConversation(
    val id: Long,
    val name: String,
    val role: Int,
    val lastMessageId: String?,
    val lastMessageType: Int?,
    val lastContent: String?
)
