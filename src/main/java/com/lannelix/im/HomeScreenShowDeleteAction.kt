/*
 * Sets the delete-dialog flag to true; HomeScreenDeleteAccount clears it after a successful
 * deletion.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal class HomeScreenShowDeleteAction(
    private val showDeleteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = aloHomeScreenSetShowDeleteDialog(showDeleteDialog, true)
}
