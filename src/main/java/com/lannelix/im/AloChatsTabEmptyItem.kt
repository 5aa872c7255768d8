/*
 * Shows the chats-list empty state, and its action button calls onRefresh.
 */
package com.lannelix.im

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.AloChatsTabEmptyItem(onRefresh: () -> Unit) {
    EmptyState("暂无会话", "去通讯录", { onRefresh() })
}
