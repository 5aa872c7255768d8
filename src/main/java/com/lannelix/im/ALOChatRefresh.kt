/*
 * Refresh callback whose invoke makes the same aloChatLoad call as ALOChatLoadRetry. It passes the
 * captured scope, store, conversation key, session and the shared messages, loading and status
 * states.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ALOChatRefresh(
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
