package com.lannelix.im

/** Always yields null for any list item. */
class NullKeyFunction : (Any?) -> Nothing? {
    /**
     * A null key makes the lazy list fall back to its default position-based key.
     */
    override fun invoke(item: Any?) = null
}
