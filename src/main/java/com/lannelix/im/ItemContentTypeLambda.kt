package com.lannelix.im

/** Lazy list item content type by index. */
class ItemContentTypeLambda(
    private val contentType: (kotlin.Any?) -> kotlin.Any?,
    private val items: kotlin.collections.List<kotlin.Any?>,
) : (kotlin.Int) -> kotlin.Any? {
    /**
     * The index must lie within items. Otherwise this throws IndexOutOfBoundsException.
     */
    override fun invoke(index: kotlin.Int) = contentType(items[index])
}
