/*
 * Decoded realtime frame with its type, an optional messageId, and messageIds, which defaults to
 * empty.
 */
package com.lannelix.im

data class RealtimeEvent(
    val type: String,
    val messageId: String? = null,
    val messageIds: List<String> = emptyList(),
)
