/*
 * Renders one group-chat row for a lazy list. A message that is not withdrawn and whose content
 * passes isProtectedMedia gets a media bubble; every other message gets a text bubble whose report
 * action runs in the given coroutine scope. The loading, status and toast states are shared with
 * the rest of the screen, so a report in flight disables the thumbs actions and updates the status
 * line.
 */
package com.lannelix.im

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GroupChatMessageItem(
    private val items: List<StoredMessage>,
    private val session: Session,
    private val memberNames: MutableState<Map<Long, String>>,
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val status: MutableState<String>,
    private val apiClient: APIClient,
    private val group: GroupConversation,
    private val toast: MutableState<String?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // index must be within items, or indexing throws.
        val message = items[index]
        // Messages sent by the session's user align to the end and get an empty sender label.
        val me = message.fromUserId == session.userId
        // Type 2 is shown with isVideo set to true, and type 6 with it set to false.
        if (!message.withdrawn && message.messageType == 2 && isProtectedMedia(message.content)) {
            AuthMediaBubble(mediaUrl = message.content!!, token = session.token, isVideo = true, alignEnd = me)
        } else if (!message.withdrawn && message.messageType == 6 && isProtectedMedia(message.content)) {
            AuthMediaBubble(mediaUrl = message.content!!, token = session.token, isVideo = false, alignEnd = me)
        } else {
            // A withdrawn message shows a fixed placeholder in place of its content. A sender
            // missing from memberNames falls back to a label built from their user id.
            ALOMessageBubble(text = if (message.withdrawn) "消息已撤回" else message.content ?: "", messageId = message.messageId, isMine = me, sender = if (me) "" else (memberNames.value[message.fromUserId] ?: "用户 " + message.fromUserId), allowThumbsActions = !isLoading.value, onReport = {
                scope.launch {
                    isLoading.value = true
                    status.value = "正在提交举报..."
                    runCatching {
                        apiClient.reportGroupMessage(session.token, group.id, message.messageId, message.content)
                    }.onSuccess {
                        status.value = "举报已提交"
                        showToast(scope, toast, "已提交举报，我们会尽快处理")
                    }.onFailure { status.value = it.message ?: "举报失败" }
                    // This runs after both success and failure, so loading is cleared either way.
                    isLoading.value = false
                }
            })
        }
    }
}
