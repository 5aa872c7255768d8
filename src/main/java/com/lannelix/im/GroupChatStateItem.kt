/*
 * Renders the lazy-list item shown in place of group messages. It shows a loading indicator while
 * loading, an error with a retry action when status is non-blank, and otherwise an empty state
 * with a refresh action. The retry and refresh handlers are built from the same shared states,
 * store, client and group. Whatever they load therefore lands in the messages, member names and
 * member count that the screen reads.
 */
package com.lannelix.im

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

internal class GroupChatStateItem(
    private val isLoading: MutableState<Boolean>,
    private val status: MutableState<String>,
    private val scope: CoroutineScope,
    private val store: MessageStore,
    private val convKey: String,
    private val messages: MutableState<List<StoredMessage>>,
    private val apiClient: APIClient,
    private val session: Session,
    private val group: GroupConversation,
    private val memberNames: MutableState<Map<Long, String>>,
    private val memberCount: MutableState<Int>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
    ) {
        // Loading is checked first, so a status set while loading stays hidden until loading ends.
        if (isLoading.value) {
            LoadingState("正在加载群消息...")
        } else if (!status.value.isBlank()) {
            // A non-blank status is shown as an error with a retry action
            ErrorState(
                message = status.value,
                onRetry = GroupChatRetry(scope = scope, store = store, convKey = convKey, messages = messages, isLoading = isLoading, status = status, apiClient = apiClient, session = session, group = group, memberNames = memberNames, memberCount = memberCount),
            )
        } else {
            // This branch is reached only when not loading and the status is blank.
            EmptyState(
                title = "群里还没有消息",
                actionLabel = "刷新",
                onAction = GroupChatRefresh(scope = scope, store = store, convKey = convKey, messages = messages, isLoading = isLoading, status = status, apiClient = apiClient, session = session, group = group, memberNames = memberNames, memberCount = memberCount),
            )
        }
    }
}
