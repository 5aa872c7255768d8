/*
 * Dialog-side reload action whose forwarding is the same as HomeScreenReloadAction: invoking it
 * calls aloHomeScreenLoad with the held scope, states, API client and session.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenReloadFromDialog(
    private val scope: CoroutineScope,
    private val isLoadingDelegate: MutableState<Boolean>,
    private val statusDelegate: MutableState<String>,
    private val apiClient: APIClient,
    private val session: Session,
    private val conversationsDelegate: MutableState<List<Conversation>>,
    private val groupsDelegate: MutableState<List<GroupConversation>>,
) : () -> Unit {
    /**
     * Because it captures the same state objects, a reload started from the dialog updates the
     * same conversation and group lists as any other reload.
     */
    override fun invoke() =
        aloHomeScreenLoad(
            scope = scope,
            isLoadingDelegate = isLoadingDelegate,
            statusDelegate = statusDelegate,
            apiClient = apiClient,
            session = session,
            conversationsDelegate = conversationsDelegate,
            groupsDelegate = groupsDelegate,
        )
}
