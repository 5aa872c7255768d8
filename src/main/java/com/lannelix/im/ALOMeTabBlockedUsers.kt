/*
 * Settings card entry that opens the blocked-users dialog. The open flag is remembered per
 * composition, set by any click on the card, and cleared by the dialog's dismiss callback.
 */
package com.lannelix.im

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
internal fun LazyItemScope.ALOMeTabBlockedUsers(
    session: Session,
    showToast: (String) -> Unit
) {
    var showBlocked by remember { mutableStateOf(false) }

    ALOSettingsCard(listOf("已拉黑用户" to "")) { _ ->
        showBlocked = true
    }

    if (showBlocked) {
        BlockedUsersDialog(session, showToast) {
            showBlocked = false
        }
    }
}
