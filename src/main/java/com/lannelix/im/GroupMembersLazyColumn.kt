/*
 * Emits one lazy-list item per group member, sorted by display name (stable, so equal names keep
 * map order), each shown as a MemberRow with its uid.
 */
package com.lannelix.im

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

internal fun LazyListScope.GroupMembersLazyColumn(
    memberNames: MutableState<Map<Long, String>>,
) {
    val namesSnapshot = memberNames.value
    val sortedMembers = namesSnapshot.entries.sortedBy { it.value }

    items(sortedMembers) { entry ->
        val (uid, display) = entry

        MemberRow(
            displayName = display,
            uid = uid,
        )
    }
}
