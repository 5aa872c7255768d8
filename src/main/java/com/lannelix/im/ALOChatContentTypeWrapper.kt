/*
 * Adapts a per-message content-type function into a lookup by index over a fixed message list.
 */
package com.lannelix.im

class ALOChatContentTypeWrapper(
    private val contentType: (Any) -> Any?,
    private val items: List<StoredMessage>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
