/*
 * A text-change callback that writes each new value into the shared account state, unchanged.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal class AddFriendAccountInput(
    private val account: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        account.value = value
    }
}
