/*
 * A no-argument callback that closes the member sheet by setting its visibility flag to false.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

/** Hides the member sheet. */
internal class HideMembersAction(
    private val showMembersState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMembersState.value = false
    }
}
