/*
 * Writes each edited value, sanitized, into the confirmation state that the confirm action
 * compares.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

class PasscodeConfirmChanged(
    private val confirm: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        confirm.value = value.sanitize()
    }
}
