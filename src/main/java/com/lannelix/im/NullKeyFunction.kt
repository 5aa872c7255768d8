package com.lannelix.im

/** Always yields null for any list item. */
class NullKeyFunction : (kotlin.Any?) -> kotlin.Nothing? {
    /**
     * A null key makes the lazy list fall back to its default position-based key.
     */
    override fun invoke(item: kotlin.Any?) = null
}
