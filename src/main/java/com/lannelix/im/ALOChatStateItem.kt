/*
 * Chooses the chat list's status row: a loading view, an error view with retry, or an empty view
 * with refresh. It reads the shared loading and status states. Both buttons build a callback that
 * gives those same states, plus the captured store and session, to aloChatLoad.
 */
package com.lannelix.im

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ALOChatStateItem(
    private val isLoading: MutableState<Boolean>,
    private val status: MutableState<String>,
    private val scope: CoroutineScope,
    private val store: MessageStore,
    private val convKey: String,
    private val messages: MutableState<List<StoredMessage>>,
    private val apiClient: APIClient,
    private val session: Session,
    private val conversation: Conversation,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Loading is checked first, so a leftover status text stays hidden while a load runs.
        // After that, any non-blank status is shown as an error, and a blank one means the empty
        // view.
        if (aloChatIsLoading(isLoading)) {
            LoadingState("正在加载消息...")
        } else if (!aloChatStatus(status).isBlank()) {
            ErrorState(
                aloChatStatus(status),
                ALOChatLoadRetry(scope, store, convKey, messages, isLoading, status, apiClient, session, conversation),
            )
        } else {
            EmptyState(
                title = "还没有消息",
                actionLabel = "刷新",
                onAction = ALOChatRefresh(
                    scope, store, convKey, messages, isLoading, status, apiClient, session, conversation,
                ),
            )
        }
    }
}
