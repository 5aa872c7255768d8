/*
 * Wraps account deletion as a no-argument callback. Each call launches a coroutine in scope,
 * builds HomeScreenDeleteAccount from the held state, and invokes it with the launched coroutine's
 * own scope.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ALOHomeScreenDeleteAction(
    private val scope: CoroutineScope,
    private val apiClient: APIClient,
    private val session: Session,
    private val deletePassword: MutableState<String>,
    private val onLogout: () -> Unit,
    private val showDeleteDialog: MutableState<Boolean>,
    private val toast: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        scope.launch { HomeScreenDeleteAccount(apiClient, session, deletePassword, onLogout, showDeleteDialog, scope, toast)(this) }
    }
}
