/*
 * Wraps a logout callback as a function object that forwards invoke.
 */
package com.lannelix.im

internal class PerformLogoutAction(private val performLogout: () -> Unit) : () -> Unit {
    override fun invoke() {
        performLogout()
    }
}
