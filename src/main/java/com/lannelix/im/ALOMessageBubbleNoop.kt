/*
 * A zero-argument callback that does nothing and is visible only inside this file.
 */
package com.lannelix.im

private object ALOMessageBubbleNoop : () -> Unit {
    override fun invoke() = Unit
}
