/*
 * Runs the app against the stub backend as alice and checks realtime behaviour end to end. The
 * sync on connect fills the per-conversation cursors in the lannelix.sync preferences and the
 * MessageStore. With bob's chat open, changes made from a second client logged in as bob, and the
 * stub's withdraw, reach the screen over the socket. Logout then leaves alice offline. Each step
 * waits on the one before it, so the order of the calls matters.
 */
package com.lannelix.im

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lannelix.im.AppTestSupport.waitForText
import com.lannelix.im.ChatFlows.waitEnabled
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StubBackend

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h800dp")
class RealtimeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = AppTestSupport.startBackend() }
    @After fun tearDown() = AppTestSupport.stop(backend)

    @Test
    fun syncsOnConnectAppliesEventsToOpenChatAndStopsOnLogout() {
        AppTestSupport.storeSession(backend, "alice", "alice123")
        AppTestSupport.launch()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("lannelix.sync", Context.MODE_PRIVATE)
        // Both keys end in alice's id 10001. Waiting on them together means the direct sync and
        // the sync of group 20001 have both stored their pages before the stores are read.
        compose.waitUntil(10_000) { prefs.getLong("cursor.10001", 0) == 7L && prefs.getLong("gcursor.10001.20001", 0) == 6L }
        val store = MessageStore.get(context, 10001)
        assertEquals(listOf("msg-4"), store.messages(MessageStore.directKey(10003)).map { it.messageId })
        assertEquals(listOf("msg-5", "msg-6"), store.messages(MessageStore.groupKey(20001)).map { it.messageId })

        compose.waitForText("鲍勃")
        compose.onNodeWithText("鲍勃").performClick()
        compose.waitForText("去爬山吧")
        // msg-1 is read in the seed, and its receipt came with the offline sync.
        compose.onAllNodes(hasText("已读")).assertCountEquals(1)
        val api = APIClient()
        val bob = runBlocking { api.login("bob", "bob123") }
        // The stub marks msg-3 read only if bob received it unread. It then pushes message.read to
        // alice, the sender, so a second 已读 appears without a reload.
        runBlocking { api.markRead(bob.token, 10001, listOf("msg-3")) }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("已读")).fetchSemanticsNodes().size == 2 }

        // Fresh clientMessageIds keep the stub from treating these sends as retries and returning
        // an earlier message.
        val direct = runBlocking { api.sendText(bob.token, 10001, "实时到达", UUID.randomUUID().toString()) }
        val group = runBlocking { api.sendGroupText(bob.token, 20001, "群里到达", UUID.randomUUID().toString()) }
        compose.waitForText("实时到达")
        // The stub logs each message.ack that alice's socket sends. The group message must be
        // acknowledged too, even though its chat is not open.
        compose.waitUntil(10_000) { backend.acks("alice").containsAll(listOf(direct.messageId, group.messageId)) }
        // The reloads those two events started are done first, so none can store the message again
        // as it was before the withdrawal.
        compose.waitEnabled("发送")
        backend.withdraw(direct.messageId)
        compose.waitForText("消息已撤回")

        compose.onNodeWithText("‹").performClick()
        compose.waitForText("我的")
        compose.onNodeWithText("我的").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("退出登录"))
        compose.onNodeWithText("退出登录").performClick()
        compose.waitForText("获取验证码")
        // The stub's logout closes only the sockets opened with that token, and isOnline turns
        // false once alice has none left.
        compose.waitUntil(10_000) { !backend.isOnline("alice") }
    }
}
