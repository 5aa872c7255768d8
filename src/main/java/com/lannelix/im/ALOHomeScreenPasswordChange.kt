/*
 * Text-change callback that writes each new password input into the shared deletePassword state.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal class ALOHomeScreenPasswordChange(
    private val deletePassword: MutableState<String>
) : (String) -> Unit {
    override fun invoke(password: String) {
        deletePassword.value = password
    }
}
