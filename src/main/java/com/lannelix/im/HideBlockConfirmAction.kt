/*
 * Dismisses the block confirm dialog without blocking, by clearing its visibility state.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal class HideBlockConfirmAction(
    private val showBlockConfirmDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showBlockConfirmDelegate.value = false
    }
}
