package com.lannelix.im

/** Lazy list item content type by index. */
class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must lie within items. Otherwise this throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
