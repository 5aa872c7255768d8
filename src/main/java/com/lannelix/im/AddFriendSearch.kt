/*
 * Looks up the trimmed account text and stores the returned user in found. It shows a not-found
 * hint on a null result or an exception, then clears working.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal class AddFriendSearch(
    private val apiClient: APIClient,
    private val token: String,
    private val account: MutableState<String>,
    private val found: MutableState<SearchedUser?>,
    private val hint: MutableState<String>,
    private val working: MutableState<Boolean>
) {
    suspend fun run() {
        runCatching {
            apiClient.searchUser(token, account.value.trim())
        }.onSuccess {
            found.value = it
            // The hint is emptied on a hit, so an earlier not-found message disappears.
            hint.value = if (it == null) "未找到该账号" else ""
        }.onFailure {
            // On failure, found keeps its previous value and only the hint changes.
            hint.value = "未找到该账号"
        }
        working.value = false
    }
}
