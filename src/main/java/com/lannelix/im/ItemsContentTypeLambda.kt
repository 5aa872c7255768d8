/*
 * Adapts a per-item content-type function to an index-based lookup over a list.
 */
package com.lannelix.im

import kotlin.jvm.functions.Function1

internal class ItemsContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
