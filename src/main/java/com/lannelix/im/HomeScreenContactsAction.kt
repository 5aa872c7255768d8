/*
 * Click action that opens the add-friend dialog only while the selected tab key equals "contacts";
 * on any other tab it does nothing.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal class HomeScreenContactsAction(
    private val selectedTab: MutableState<String>,
    private val showAddFriend: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (aloHomeScreenSelectedTab(selectedTab) == "contacts") aloHomeScreenSetShowAddFriend(showAddFriend, true)
    }
}
