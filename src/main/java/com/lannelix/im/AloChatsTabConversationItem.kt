/*
 * Draws one conversation row in the chats list from the item at the given index, and opens that
 * conversation when the row is tapped.
 */
package com.lannelix.im

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.AloChatsTabConversationItem(
    index: Int,
    items: List<Any>,
    onOpenConversation: (Conversation) -> Unit,
) {
    // The cast throws if this item isn't a Conversation, so the caller must route only
    // conversations here.
    val conversation = items[index] as Conversation
    // A blank name falls back to the account. An unread count of 0 gives an empty badge, and 3
    // gives "3".
    ALOConversationRow(
        conversation.remoteName.ifBlank { conversation.remoteAccount },
        conversation.lastContent ?: "暂无消息",
        if (conversation.unreadCount > 0) conversation.unreadCount.toString() else "",
        messageTag(conversation.lastMessageType),
        false,
        false,
        { onOpenConversation(conversation) },
    )
}
