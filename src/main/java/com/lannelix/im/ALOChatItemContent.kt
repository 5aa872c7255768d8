/*
 * Renders one chat row by index. It chooses a protected-media bubble or a text bubble for the
 * stored message, and works out the sender side, the delivery label and the report handler. The
 * row reads the shared loading flag to turn off thumbs actions. Its report handler writes back to
 * the same loading, status and toast states.
 */
package com.lannelix.im

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ALOChatItemContent(
    private val items: List<StoredMessage>,
    private val session: Session,
    private val conversation: Conversation,
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val status: MutableState<String>,
    private val apiClient: APIClient,
    private val toast: MutableState<String?>,
) : @Composable() (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        val isMine = item.fromUserId == session.userId
        // Withdrawn messages skip both media branches and fall through to the text bubble.
        // content!! is only reached after isProtectedMedia has accepted item.content; a null
        // content in the text bubble shows as an empty string.
        if (!item.withdrawn && item.messageType == 2 && isProtectedMedia(item.content)) {
            AuthMediaBubble(item.content!!, session.token, true, isMine)
        } else if (!item.withdrawn && item.messageType == 6 && isProtectedMedia(item.content)) {
            AuthMediaBubble(item.content!!, session.token, false, isMine)
        } else {
            ALOMessageBubble(
                text = if (item.withdrawn) "消息已撤回" else item.content ?: "",
                messageId = item.messageId,
                isMine = isMine,
                sender = conversation.remoteName,
                allowThumbsActions = !aloChatIsLoading(isLoading),
                status = if (isMine && !item.withdrawn) {
                    if (item.read) "已读" else "已送达"
                } else {
                    null
                },
                onReport = ALOChatReportAction(scope, isLoading, status, apiClient, session, conversation, item, toast),
            )
        }
    }
}
