package com.lannelix.im

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lannelix.im.AppTestSupport.waitForText
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

@RunWith(AndroidJUnit4::class)
class MeTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: StubBackend
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before fun setUp() { backend = AppTestSupport.startBackend() }
    @After fun tearDown() = AppTestSupport.stop(backend)

    /** account rows, blocked users, legal pages, logout, and account deletion. */
    @Test
    fun meTab() {
        val session = AppTestSupport.storeSession(backend, "alice", "alice123")
        runBlocking { APIClient().blockUser(session.token, 10002) }
        BlockedStore.get(app, 10001).add(BlockedUser(10002, "bob", "鲍勃"))
        AppTestSupport.launch()
        compose.waitForText("周末登山群")
        compose.waitUntil(10_000) { backend.isOnline("alice") }
        compose.onNodeWithText("我的").performClick()
        compose.waitForText("ID：10001")
        compose.waitForText("alice")
        compose.waitForItem("安全与隐私")
        compose.waitForItem("应用密码锁")

        // 已拉黑用户: the dialog lists BlockedStore's users; 解除 unblocks on the server and in the store.
        compose.waitForItem("已拉黑用户")
        compose.onNodeWithText("已拉黑用户").performClick()
        compose.inDialog("鲍勃").assertExists()
        compose.inDialog("解除").performClick()
        compose.waitForToast("已解除拉黑")
        compose.inDialog("还没有拉黑任何人").assertExists()
        assertTrue(backend.blockedBy("alice").isEmpty())
        assertFalse(BlockedStore.get(app, 10001).contains(10002))
        compose.inDialog("关闭").performClick()
        compose.waitGone("还没有拉黑任何人")

        // 协议与合规: each link opens its page.
        compose.waitForItem("协议与合规")
        for ((title, page) in listOf("用户协议（EULA）" to "terms", "隐私政策" to "privacy", "帮助与支持" to "support")) {
            compose.waitForItem(title)
            val intent = compose.started { compose.onNodeWithText(title).performClick() }
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://lannelix.im/legal/$page.html", intent.dataString)
        }
        compose.waitForItem("v1.0.0")
        compose.onNodeWithText("版本").assertExists()

        // 退出登录: server logout, session cleared, realtime stopped, login shows.
        compose.waitForItem("退出登录")
        compose.onNodeWithText("退出登录").performClick()
        compose.waitForText("获取验证码")
        assertNull(sessionStore().load())
        compose.waitUntil(10_000) { !backend.isOnline("alice") }
        val refused = runBlocking { runCatching { APIClient().groups(session.token) } }.exceptionOrNull()
        assertEquals("未登录或登录已过期", refused?.message)

        // 删除账号: a wrong password keeps the dialog with the server's message; the right one deletes and logs out.
        compose.field("账号").performTextReplacement("alice")
        compose.field("密码").performTextReplacement("alice123")
        compose.onNodeWithText("登录").performClick()
        compose.waitForText("周末登山群")
        compose.onNodeWithText("我的").performClick()
        compose.waitForItem("删除账号")
        compose.onNodeWithText("删除账号").performClick()
        compose.field("输入登录密码以确认删除").performTextReplacement("wrong")
        compose.inDialog("删除").performClick()
        compose.waitForText("密码错误")
        compose.inDialog("删除").assertExists()
        compose.field("输入登录密码以确认删除").performTextReplacement("alice123")
        compose.inDialog("删除").performClick()
        compose.waitForText("获取验证码")
        assertNull(sessionStore().load())
        assertEquals(2, backend.requests("/api/user/mine").count { it.method == "DELETE" })
        val login = runBlocking { runCatching { APIClient().login("alice", "alice123") } }.exceptionOrNull()
        assertEquals("账号不存在", login?.message)
    }

    /** a logout while the offline sync waits for a group page: the page is not stored, and bob's sign-in syncs. */
    @Test
    fun logoutDuringSync() {
        AppTestSupport.storeSession(backend, "alice", "alice123")
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        val real = backend.server.dispatcher
        backend.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = real.dispatch(request).also {
                if (request.path!!.startsWith("/api/message/group/sync/") && held.count == 1L) { held.countDown(); release.await() }
            }
        }
        AppTestSupport.launch()
        compose.waitUntil(10_000) { held.count == 0L }
        compose.onNodeWithText("我的").performClick()
        compose.waitForItem("退出登录")
        compose.onNodeWithText("退出登录").performClick()
        compose.waitForText("获取验证码")
        release.countDown()

        compose.field("账号").performTextReplacement("bob")
        compose.field("密码").performTextReplacement("bob123")
        compose.onNodeWithText("登录").performClick()
        compose.waitForText("周末登山群")
        val sync = app.getSharedPreferences("lannelix.sync", Context.MODE_PRIVATE)
        compose.waitUntil(10_000) { sync.contains("gcursor.10002.20001") }
        assertFalse(sync.contains("gcursor.10001.20001"))
    }
}

/**
 * The app's coroutines resume on the main thread, as on a device. Under the default rule the version
 * check resumed on an IO thread, and Compose 1.7's recomposer can lose a change applied there while
 * the main thread records another one, so the dialog never showed. MeTabTest keeps the default rule:
 * under this one performScrollToNode waits forever for scrolls that it never lets run.
 */
@RunWith(AndroidJUnit4::class)
class UpdateCheckTest {
    @get:Rule
    val compose = ChatFlows.composeRule()
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = AppTestSupport.startBackend() }
    @After fun tearDown() = AppTestSupport.stop(backend)

    /** a newer version offers AppUpdateDialog; 立即更新 opens updateUrl, 稍后再说 closes it unless forced. */
    @Test
    fun updateCheck() {
        backend.latestVersion = "1.1.0"
        val first = launchController()
        compose.waitForText("发现新版本 v1.1.0")
        compose.onNodeWithText("修复已知问题，提升稳定性").assertExists()
        assertEquals(backend.updateUrl, compose.started { compose.onNodeWithText("立即更新").performClick() }.dataString)
        compose.onNodeWithText("稍后再说").performClick()
        compose.waitGone("发现新版本 v1.1.0")
        compose.onNodeWithText("获取验证码").assertExists()
        first.pause().stop().destroy()

        backend.minVersion = "1.1.0"
        launchController()
        compose.waitForText("发现新版本 v1.1.0")
        assertTrue(compose.onAllNodesWithText("稍后再说").fetchSemanticsNodes().isEmpty())
        assertEquals(backend.updateUrl, compose.started { compose.onNodeWithText("立即更新").performClick() }.dataString)
        compose.onNodeWithText("发现新版本 v1.1.0").assertExists()
    }
}

/** The activity started by the click, per Robolectric's record of started activities. */
private fun ComposeTestRule.started(click: () -> Unit): Intent {
    val shadow = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    while (shadow.nextStartedActivity != null) continue
    click()
    waitForIdle()
    return shadow.nextStartedActivity ?: error("no activity started")
}
