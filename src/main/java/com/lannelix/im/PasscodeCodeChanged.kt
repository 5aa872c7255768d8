/*
 * Writes the sanitized form of each edited value into the shared code state.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

class PasscodeCodeChanged(
    private val code: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        code.value = value.sanitize()
    }
}
