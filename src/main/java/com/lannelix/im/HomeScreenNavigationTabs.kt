/*
 * Composable row content that draws three home tabs, keyed chats, contacts and me, each with a
 * localized title and a one-character mark.
 */
package com.lannelix.im

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

internal class HomeScreenNavigationTabs(
    private val selectedTab: MutableState<String>,
) : @Composable (RowScope) -> Unit {
    @Composable override fun invoke(rowScope: RowScope): Unit {
        // Every tab receives the current key from one shared state, and a click writes the tab's
        // own key into that state. Other code matches these literal keys, for example the
        // "contacts" check in HomeScreenContactsAction.
        ALOHomeTab(key = "chats", title = stringResource(R.string.tab_chats), mark = "聊", selectedTab = aloHomeScreenSelectedTab(selectedTab), onClick = { aloHomeScreenSetSelectedTab(selectedTab, "chats") })
        ALOHomeTab(key = "contacts", title = stringResource(R.string.tab_contacts), mark = "友", selectedTab = aloHomeScreenSelectedTab(selectedTab), onClick = { aloHomeScreenSetSelectedTab(selectedTab, "contacts") })
        ALOHomeTab(key = "me", title = stringResource(R.string.tab_me), mark = "我", selectedTab = aloHomeScreenSelectedTab(selectedTab), onClick = { aloHomeScreenSetSelectedTab(selectedTab, "me") })
    }
}
