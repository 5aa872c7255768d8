/*
 * A click handler that sets working to true and then launches AddFriendSearch with the shared
 * states. That search resets working once the lookup completes.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddFriendSearchAction(
    private val scope: CoroutineScope,
    private val apiClient: APIClient,
    private val token: String,
    private val account: MutableState<String>,
    private val found: MutableState<SearchedUser?>,
    private val hint: MutableState<String>,
    private val working: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Set before launch, so the busy state shows immediately.
        working.value = true
        scope.launch {
            AddFriendSearch(apiClient, token, account, found, hint, working).run()
        }
    }
}
