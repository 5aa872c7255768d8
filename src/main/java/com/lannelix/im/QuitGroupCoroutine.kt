package com.lannelix.im

internal suspend fun quitGroupAndLeave(
    scope: kotlinx.coroutines.CoroutineScope,
    api: APIClient,
    session: Session,
    group: GroupConversation,
    onBack: () -> Unit,
    toastState: androidx.compose.runtime.MutableState<String?>
) {
    runCatching {
        api.quitGroup(session.token, group.id)
    }.onSuccess {
        // The screen is left only when the server accepts the quit. On failure the user stays and
        // sees a toast.
        onBack()
    }.onFailure { error ->
        showToast(scope, toastState, error.message ?: "退出失败")
    }
}
