/*
 * Turns a per-item key function into an index-based lookup, and an out-of-range index throws.
 */
package com.lannelix.im

internal fun ALOChatsTabItemKeyAlt(
    key: (Any) -> Any,
    items: List<Any>,
): (Int) -> Any = { key(items[it]) }
