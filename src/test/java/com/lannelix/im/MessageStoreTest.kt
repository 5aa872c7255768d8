/*
 * Tests MessageStore directly for user 42, using the direct conversation with user 7 as the key.
 * Each test writes rows or outbox entries, then reads them back to check ordering, flags, outbox
 * retries and recipient filling. tearDown closes store 42 so the next test starts from a fresh
 * instance.
 */
package com.lannelix.im

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MessageStoreTest {
    private val store = MessageStore.get(ApplicationProvider.getApplicationContext(), 42)
    private val key = MessageStore.directKey(7)

    @After fun tearDown() = MessageStore.close(42)

    /**
     * Builds a text message from 7 to 42 in the shared conversation, with the receive version
     * given as the ordering value.
     */
    private fun message(id: String, version: Long, read: Boolean = false) =
        StoredMessage(id, key, 7, 42, 0, 1, "text $id", withdrawn = false, read = read, receiveVersion = version)

    @Test
    fun upsertKeepsReadFlagAndMessagesReturnsNewestOldestFirst() {
        // The rows are inserted out of order (5, 1, 4, 2, 3). With limit 3, messages must return
        // the newest three, m3, m4 and m5, oldest first.
        store.upsert(listOf(5L, 1L, 4L, 2L, 3L).map { message("m$it", it) })
        store.markRead(listOf("m4"))
        // Writing m4 again with read = false must not clear the read flag that markRead set.
        store.upsert(listOf(message("m4", 4, read = false)))
        // setWithdrawn also switches the message type to MESSAGE_TYPE_WITHDRAW, as the last
        // assertion checks.
        store.setWithdrawn("m5")

        val newest = store.messages(key, limit = 3)
        assertEquals(listOf("m3", "m4", "m5"), newest.map { it.messageId })
        assertEquals(listOf(false, true, false), newest.map { it.read })
        assertTrue(newest[2].withdrawn)
        assertEquals(MessageStoreKt.MESSAGE_TYPE_WITHDRAW, newest[2].messageType)
    }

    @Test
    fun outboxRetriesAndSurvivesClearConversation() {
        store.upsert(listOf(message("m1", 1)))
        // c2 is enqueued before c1, but with a larger last field (2000 against 1000). outboxFor
        // returns c1 first, so entries are ordered by that field and not by insertion.
        store.outboxEnqueue(OutboxEntry("c2", key, "direct-text", 7, "second", "pending", 0, 2000))
        store.outboxEnqueue(OutboxEntry("c1", key, "direct-text", 7, "first", "pending", 0, 1000))
        // Each failure bumps the retry count. Two calls leave c1 failed with a count of 2.
        store.outboxMarkFailed("c1")
        store.outboxMarkFailed("c1")
        // Clearing the conversation removes its messages but must leave the outbox untouched.
        store.clearConversation(key)

        assertTrue(store.messages(key).isEmpty())
        val queued = store.outboxFor(key)
        assertEquals(listOf("c1", "c2"), queued.map { it.clientMessageId })
        assertEquals("failed" to 2, queued[0].status to queued[0].retryCount)
        store.outboxRemove("c1")
        assertEquals(listOf("c2"), store.outboxFor(key).map { it.clientMessageId })
    }

    @Test
    fun directMessageWithoutRecipientIsFiledToTheOtherParticipant() {
        // toStored fills a missing recipient (0) with the other participant. A nonzero recipient
        // is kept as given.
        fun recipient(from: Long, to: Long) =
            DirectMessage(1, "m", 1, from, to, "hi", false, 1).toStored(key, selfUserId = 42, peerUserId = 7).toUserId
        assertEquals(7L, recipient(from = 42, to = 0))
        assertEquals(42L, recipient(from = 7, to = 0))
        assertEquals(99L, recipient(from = 7, to = 99))
    }
}
