package com.lannelix.im

/** Lazy list item key by index. */
class ItemKeyLambda(
    private val key: (kotlin.Any?) -> kotlin.Any?,
    private val items: kotlin.collections.List<kotlin.Any?>,
) : (kotlin.Int) -> kotlin.Any? {
    /**
     * The index must lie within items. Otherwise this throws IndexOutOfBoundsException.
     */
    override fun invoke(index: kotlin.Int) = key(items[index])
}
