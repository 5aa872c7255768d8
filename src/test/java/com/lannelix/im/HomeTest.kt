/*
 * Tests the home screen against a stub backend started fresh for each test. chatsTab checks the
 * chats tab across several states: dave's empty state, then alice's group, previews, unread badges
 * and withdrawn marker, the ↻ reload, and a failing server. addFriend checks the contacts tab's
 * add-friend dialog and what the backend records. sendText pushes messages in through the API as
 * another user, so the UI must pick them up on its next load.
 */
package com.lannelix.im

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lannelix.im.AppTestSupport.waitForText
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubBackend

@RunWith(AndroidJUnit4::class)
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = AppTestSupport.startBackend() }
    @After fun tearDown() = AppTestSupport.stop(backend)

    /** groups and recent chats with preview, unread badge and tag; empty state; error item; ↻ reloads. */
    @Test
    fun chatsTab() {
        // dave has no chats: the empty state, whose action loads again.
        AppTestSupport.storeSession(backend, "dave", "dave123")
        // The controller is kept so dave's activity can be torn down before alice's session
        // launches.
        val dave = launchController()
        compose.waitForText("暂无会话")
        compose.onNodeWithText("最近聊天").assertExists()
        assertTrue(compose.onAllNodesWithText("我的群聊").fetchSemanticsNodes().isEmpty())
        // Sent after the empty state shows, so the message can only appear through the empty
        // state's reload action.
        sendText("bob", "dave", "戴夫，在吗？")
        compose.onNodeWithText("去通讯录").performClick()
        compose.waitForText("戴夫，在吗？")
        compose.onNodeWithText("鲍勃").assertExists()
        dave.pause().stop().destroy()

        // alice: her group, and chats with carol (one unread) and bob (last message withdrawn).
        backend.withdraw("msg-3")
        AppTestSupport.storeSession(backend, "alice", "alice123")
        launchController()
        compose.waitForText("[已撤回] 暂无消息")
        compose.onNodeWithText("我的群聊").assertExists()
        compose.onNode(hasText("周末登山群") and hasText("收到，我带水")).assertExists()
        compose.onNodeWithText("最近聊天").assertExists()
        // No row holds both 鲍勃 and the text 1, so bob's chat shows no unread badge.
        compose.onNode(hasText("鲍勃") and hasText("1")).assertDoesNotExist()
        compose.waitForItem("爱丽丝，文件收到了吗？")
        compose.onNode(hasText("卡罗尔") and hasText("爱丽丝，文件收到了吗？") and hasText("1")).assertExists()

        // ↻ loads what arrived since.
        sendText("dave", "alice", "爱丽丝你好")
        compose.onNodeWithText("↻").performClick()
        compose.waitForItem("爱丽丝你好")
        compose.onNode(hasText("戴夫") and hasText("爱丽丝你好") and hasText("1")).assertExists()

        // A failing server gives the error item; tapping it loads again.
        val server = backend.server
        // The real dispatcher is saved so it can be put back once the error item has been checked.
        val real = server.dispatcher
        // Every request now gets a 503 with a JSON error body, whatever the path.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setResponseCode(503).setBody("""{"code":503,"message":"服务暂不可用"}""")
        }
        compose.onNodeWithText("↻").performClick()
        compose.waitForItem("加载失败")
        // While loading fails, no chat rows are left, so carol's name is absent.
        assertTrue(compose.onAllNodesWithText("卡罗尔").fetchSemanticsNodes().isEmpty())
        server.dispatcher = real
        // The tap goes through a substring match on the error item, now that the server answers
        // normally again.
        compose.onNodeWithText("加载失败", substring = true).performClick()
        compose.waitForItem("爱丽丝你好")
        compose.waitGone("加载失败", substring = true)
    }

    /** "+" on the contacts tab opens 添加好友: search found or not; 加为好友 toasts, closing only on success. */
    @Test
    fun addFriend() {
        AppTestSupport.storeSession(backend, "alice", "alice123")
        AppTestSupport.launch()
        compose.waitForText("周末登山群")
        compose.onNodeWithText("通讯录").performClick()
        compose.onNodeWithText("+").performClick()
        compose.waitForText("添加好友")

        compose.field("对方账号").performTextReplacement("nobody")
        compose.onNodeWithText("搜索").performClick()
        compose.waitForText("未找到该账号")

        // bob is already a friend: the server's refusal is toasted and the dialog stays.
        compose.field("对方账号").performTextReplacement(" bob ")
        compose.onNodeWithText("搜索").performClick()
        compose.waitForText("加为好友")
        compose.waitGone("未找到该账号")
        compose.inDialog("鲍勃").assertExists()
        compose.inDialog("bob").assertExists()
        compose.onNodeWithText("加为好友").performClick()
        compose.waitForToast("你们已经是好友了")
        compose.inDialog("搜索").assertExists()

        compose.field("对方账号").performTextReplacement("dave")
        compose.onNodeWithText("搜索").performClick()
        compose.waitForText("戴夫")
        compose.onNodeWithText("加为好友").performClick()
        compose.waitForToast("好友申请已发送")
        compose.waitGone("搜索")
        // Only dave's request reaches the server's records, since the request to bob was refused.
        // 10001 is alice and 10004 is dave.
        val request = backend.friendRequests().single()
        assertEquals(10001L, request.getLong("fromUserId"))
        assertEquals(10004L, request.getLong("toUserId"))
    }

    /**
     * The sender logs in again on every call. The nanoTime suffix gives each call its own client
     * message id.
     */
    private fun sendText(account: String, to: String, text: String) = runBlocking {
        APIClient().sendText(ChatFlows.login(account).token, backend.userId(to), text, "test-${System.nanoTime()}")
    }
}
