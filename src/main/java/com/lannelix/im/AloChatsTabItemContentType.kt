/*
 * Turns a per-item contentType function into an index-based lookup, and an out-of-range index
 * throws.
 */
package com.lannelix.im

internal fun ALOChatsTabItemContentType(
    contentType: (Any) -> Any?,
    items: List<Any>,
): (Int) -> Any? = { contentType(items[it]) }
