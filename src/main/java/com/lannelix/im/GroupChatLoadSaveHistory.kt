/*
 * Suspend action that turns a list of group messages into stored form, upserts them, and then
 * rebuilds the shown messages from the store.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class GroupChatLoadSaveHistory(
    private val store: MessageStore,
    private val history: List<GroupMessage>,
    private val convKey: String,
    private val messagesDelegate: MutableState<List<StoredMessage>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        store.upsert(history.map { it.toStored() })
        // This runs only after the upsert returns, so the rebuild reads back the history that was
        // just saved.
        aloGroupChatScreenRenderFromStore(store, convKey, messagesDelegate)
    }
}
