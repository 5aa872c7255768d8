/*
 * On invoke, compares the two passcode entries. A mismatch sets error and leaves the dialog open;
 * a match saves code through AppLock and then calls onDismiss.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

class SetPasscodeConfirmAction(
    private val onDismiss: () -> Unit,
    private val code: MutableState<String>,
    private val confirm: MutableState<String>,
    private val error: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        confirmPasscode()
    }

    private fun confirmPasscode() {
        if (code.value != confirm.value) {
            error.value = "两次输入不一致"
        } else {
            AppLock.setPasscode(code.value)
            onDismiss()
        }
    }
}
