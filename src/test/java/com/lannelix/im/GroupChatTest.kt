/*
 * Drives alice's group chat end to end in Robolectric Compose UI tests against a stub backend,
 * checking both the screen and the backend's records. setUp starts the backend, stores alice's
 * session and opens her local MessageStore (user 10001) before each test. Each test then launches
 * the home screen, opens 周末登山群 and acts through the ChatFlows helpers. tearDown closes the backend
 * through ChatFlows.
 */
package com.lannelix.im

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lannelix.im.AppTestSupport.waitForText
import com.lannelix.im.ChatFlows.context
import com.lannelix.im.ChatFlows.fileUri
import com.lannelix.im.ChatFlows.launchHome
import com.lannelix.im.ChatFlows.login
import com.lannelix.im.ChatFlows.open
import com.lannelix.im.ChatFlows.pick
import com.lannelix.im.ChatFlows.send
import com.lannelix.im.ChatFlows.waitEnabled
import com.lannelix.im.ChatFlows.waitForBubble
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StubBackend

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1000dp")
class GroupChatTest {
    @get:Rule
    val compose = ChatFlows.composeRule()
    private lateinit var backend: StubBackend
    private lateinit var store: MessageStore

    @Before fun setUp() {
        backend = AppTestSupport.startBackend()
        AppTestSupport.storeSession(backend, "alice", "alice123")
        store = MessageStore.get(context, 10001)
    }

    @After fun tearDown() = ChatFlows.close(backend)

    /** stored and history messages with members' names, the outbox, text and file sends, a withdrawal, members sorted by name, quit. */
    @Test
    fun groupChat() {
        // Seeded before launch, so the chat must show this local-only row next to the history
        // fetched from the server.
        store.upsert(listOf(StoredMessage("local-g", "g:20001", 10002, 0, 20001, 1, "本地群记录", false, false, 0)))
        // A pending outbox entry written before launch must be sent once the chat opens. The count
        // check below fails if the outbox sends it twice.
        store.outboxEnqueue(OutboxEntry("queued-g", "g:20001", "group", 20001, "离线群消息", "pending", 0, 1))
        val activity = compose.launchHome()
        val carol = login("carol")
        // The client message id carol-1 is what finds this message later for the withdrawal.
        runBlocking { APIClient().sendGroupText(carol.token, 20001, "我也去", "carol-1") }
        compose.open("周末登山群")
        compose.waitForText("3 位成员")
        compose.waitForText("我也去")
        compose.waitForText("离线群消息")
        compose.onNodeWithText("本地群记录").assertExists()
        compose.onNodeWithText("鲍勃").assertExists()
        compose.onAllNodesWithText("卡罗尔").assertCountEquals(2)
        // Exactly one copy on the server means the queued entry was not sent again after it showed
        // up in history.
        assertEquals(1, backend.messages().count { it.clientMessageId == "queued-g" })

        compose.send("带上雨衣")
        compose.waitForBubble("带上雨衣")
        assertTrue(backend.messages().any { it.groupId == 20001L && it.fromUserId == 10001L && it.content == "带上雨衣" })
        // A withdrawal shows at once and stays through the reload that stores the history again.
        backend.withdraw(backend.messages().single { it.clientMessageId == "carol-1" }.messageId)
        compose.waitForText("消息已撤回")
        compose.pick(activity, fileUri("map.txt", "地图".toByteArray()))
        compose.waitForText("图片/文件已发送")
        val file = backend.messages().last()
        // A file sent into group 20001 by alice must be recorded with message type 3.
        assertEquals(listOf(20001L, 10001L, 3L), listOf(file.groupId, file.fromUserId, file.messageType.toLong()))
        compose.waitForBubble(file.content!!)
        compose.onNodeWithText("消息已撤回").assertExists()
        // After the reload, carol's original text is gone and only the withdrawal notice remains.
        compose.onAllNodesWithText("我也去").assertCountEquals(0)
        // Every send has been delivered, so the group's outbox is empty.
        assertTrue(store.outboxFor("g:20001").isEmpty())

        compose.onNodeWithText("⋯").performClick()
        compose.waitForText("群成员（3）")
        // The members' on-screen top edges, taken in the order 10003, 10001, 10002, must already
        // be ascending, so the rows appear in that order.
        val tops = listOf("ID 10003", "ID 10001", "ID 10002").map { compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
        compose.onNodeWithText("退出群聊").performClick()
        compose.waitForText("最近聊天")
        val members = runBlocking { APIClient().groupMembers(carol.token, 20001) }
        // Seen from carol's token after alice quits, the group keeps only 10002 and 10003.
        assertEquals(listOf(10002L, 10003L), members.map { it.userId })
    }

    /** 举报 on a group message posts a type 2 report. */
    @Test
    fun reportGroupMessage() {
        compose.launchHome()
        compose.open("周末登山群")
        compose.waitForText("收到，我带水")
        // 举报 is clicked only once it is enabled.
        compose.waitEnabled("举报")
        compose.onNodeWithText("举报").performClick()
        compose.waitForText("举报已提交")
        val report = backend.reports().single()
        assertEquals(2, report.getInt("type"))
        assertEquals(20001L, report.getLong("groupId"))
        // The report names the group and the id msg-6 of the shown message.
        assertEquals("msg-6", report.getString("messageId"))
    }
}
