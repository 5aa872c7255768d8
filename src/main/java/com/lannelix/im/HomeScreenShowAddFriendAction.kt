/*
 * Action that sets the add-friend flag to true with no check of the selected tab.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal class HomeScreenShowAddFriendAction(
    private val showAddFriend: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = aloHomeScreenSetShowAddFriend(showAddFriend, true)
}
