/*
 * Unblocks a user on the server, then on success removes them locally and refreshes the list from
 * the store.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState

internal suspend fun unblockBlockedUser(
    apiClient: APIClient,
    session: Session,
    user: BlockedUser,
    store: BlockedStore,
    showToast: (String) -> Unit,
    users: MutableState<List<BlockedUser>>,
    working: MutableState<Boolean>
) {
    val outcome = runCatching { apiClient.unblockUser(session.token, user.userId) }
    outcome.onSuccess {
        store.remove(user.userId)
        users.value = store.all()
        showToast("已解除拉黑")
    }
    outcome.onFailure { showToast(it.message ?: "操作失败") }
    // Cleared on both success and failure.
    working.value = false
}
