/*
 * Dismiss callback for the delete dialog: it hides the dialog and clears the typed password, so a
 * reopened dialog starts empty.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal class ALOHomeScreenDismissAction(
    private val showDeleteDialog: MutableState<Boolean>,
    private val deletePassword: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
        deletePassword.value = ""
    }
}
