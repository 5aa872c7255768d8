package com.lannelix.im

/** Orders member entries by name. */
class NameComparator<T> : Comparator<T> {
    /**
     * Items must be map entries with String values, or this throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as Map.Entry<*, *>).value as String, (b as Map.Entry<*, *>).value as String)
}
