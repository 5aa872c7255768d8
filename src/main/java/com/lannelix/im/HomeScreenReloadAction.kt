/*
 * No-argument action that starts a home screen load by passing the held scope, loading and status
 * states, API client, session, and conversation and group list states to aloHomeScreenLoad.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenReloadAction(
    private val scope: CoroutineScope,
    private val isLoadingDelegate: MutableState<Boolean>,
    private val statusDelegate: MutableState<String>,
    private val apiClient: APIClient,
    private val session: Session,
    private val conversationsDelegate: MutableState<List<Conversation>>,
    private val groupsDelegate: MutableState<List<GroupConversation>>,
) : () -> Unit {
    /**
     * Each call builds nothing new; it calls aloHomeScreenLoad again with the same captured
     * states, so repeated calls write into the same lists.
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
