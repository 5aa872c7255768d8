/*
 * Turns a per-message key function into a key lookup by list index.
 */
package com.lannelix.im

class ALOChatItemKeyWrapper(
    private val key: (Any) -> Any,
    private val items: List<StoredMessage>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
