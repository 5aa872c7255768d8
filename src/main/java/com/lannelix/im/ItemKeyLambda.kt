package com.lannelix.im

/** Lazy list item key by index. */
class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must lie within items. Otherwise this throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int) = key(items[index])
}
