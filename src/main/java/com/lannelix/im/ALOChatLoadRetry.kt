/*
 * Retry callback that reruns aloChatLoad with the captured scope, store, conversation key and
 * session. It passes the same shared messages, loading and status states that the state row reads.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ALOChatLoadRetry(
    private val scope: CoroutineScope,
    private val store: MessageStore,
    private val convKey: String,
    private val messages: MutableState<List<StoredMessage>>,
    private val isLoading: MutableState<Boolean>,
    private val status: MutableState<String>,
    private val apiClient: APIClient,
    private val session: Session,
    private val conversation: Conversation,
) : () -> Unit {
    override fun invoke() {
        aloChatLoad(scope, store, convKey, messages, isLoading, status, apiClient, session, conversation)
    }
}
