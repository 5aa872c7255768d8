/*
 * Calls quitGroup with the session token and group id. onBack runs only on success, and any
 * failure shows the error message or a fallback toast instead.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun quitGroupAndLeave(
    scope: CoroutineScope,
    api: APIClient,
    session: Session,
    group: GroupConversation,
    onBack: () -> Unit,
    toastState: MutableState<String?>
) {
    runCatching {
        api.quitGroup(session.token, group.id)
    }.onSuccess {
        onBack()
    }.onFailure { error ->
        showToast(scope, toastState, error.message ?: "退出失败")
    }
}
