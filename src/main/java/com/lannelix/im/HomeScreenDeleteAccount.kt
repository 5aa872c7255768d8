/*
 * Suspend action that asks the API to delete the account, using the session token and the typed
 * password, and turns any thrown error into a failed result.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Deletes the account; logs out on success, otherwise shows the error as a toast.
internal class HomeScreenDeleteAccount(
    private val apiClient: APIClient,
    private val session: Session,
    private val deletePassword: MutableState<String>,
    private val onLogout: () -> Unit,
    private val showDeleteDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val toast: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchScope: CoroutineScope): Unit {
        val finishedResult = runCatching {
            apiClient.deleteAccount(session.token, aloHomeScreenDeletePassword(deletePassword))
        }
        // On success, the password is cleared and the dialog is closed before onLogout runs, so no
        // stale input remains if the screen is shown again.
        if (finishedResult.isSuccess) {
            aloHomeScreenSetDeletePassword(deletePassword, "")
            aloHomeScreenSetShowDeleteDialog(showDeleteDialog, false)
            onLogout()
        }
        // A failure shows its exception message as a toast; an exception with a null message falls
        // back to the fixed failure text.
        finishedResult.exceptionOrNull()?.let {
            aloHomeScreenShowToast(scope, toast, it.message ?: "删除失败")
        }
    }
}
