/*
 * Builds a no-argument click handler that passes the given group to onOpenGroup.
 */
package com.lannelix.im

internal fun ALOChatsTabOpenGroup(
    onOpenGroup: (GroupConversation) -> Unit,
    group: GroupConversation,
): () -> Unit = { onOpenGroup(group) }
