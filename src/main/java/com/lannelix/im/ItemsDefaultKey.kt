/*
 * A key function that returns null for every item it is given.
 */
package com.lannelix.im

import kotlin.jvm.functions.Function1

internal object ItemsDefaultKey : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
