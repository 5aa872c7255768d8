/*
 * Covers app start and login against the stub backend. It checks which screen opens with and
 * without a stored session, how the login form trims and sends the account and code, and the SMS
 * code flow, where the stub returns the code as mockCode. Results are checked on screen, in the
 * saved session and in the login requests the stub recorded.
 */
package com.lannelix.im

import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lannelix.im.AppTestSupport.waitForText
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubBackend

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = AppTestSupport.startBackend() }
    @After fun tearDown() = AppTestSupport.stop(backend)

    /** no stored session opens the login screen; a stored session opens the home screen. */
    @Test
    fun startShowsLoginOrHome() {
        val first = launchController()
        // The activity's window must carry FLAG_SECURE, which keeps its content out of
        // screenshots.
        assertNotEquals(0, first.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        compose.waitForText("获取验证码")
        compose.field("账号").assertExists()
        compose.field("密码").assertExists()
        assertTrue(compose.onAllNodesWithText("我的群聊").fetchSemanticsNodes().isEmpty())
        // The first activity is torn down so the second launch starts afresh with the session
        // stored below.
        first.pause().stop().destroy()

        AppTestSupport.storeSession(backend, "alice", "alice123")
        launchController()
        compose.waitForText("周末登山群")
        compose.onNodeWithText("我的群聊").assertExists()
        assertTrue(compose.onAllNodesWithText("获取验证码").fetchSemanticsNodes().isEmpty())
    }

    /** wrong password shows the server's message; account and code are trimmed, a blank code is left out. */
    @Test
    fun loginSavesSessionAndShowsHome() {
        AppTestSupport.launch()
        compose.field("账号").performTextReplacement(" alice ")
        compose.field("密码").performTextReplacement("wrong")
        compose.onNodeWithText("登录").performClick()
        compose.waitForText("密码错误")
        assertNull(sessionStore().load())

        compose.field("密码").performTextReplacement("alice123")
        // Alice's phone has no code issued yet, so the stub rejects any code with 请先获取验证码 even
        // though the password is right.
        compose.field("验证码").performTextReplacement(" 000000 ")
        compose.onNodeWithText("登录").performClick()
        compose.waitForText("请先获取验证码")
        assertNull(sessionStore().load())

        // A blank code is left out of the request, so the stub skips the SMS check and the
        // password alone logs in.
        compose.field("验证码").performTextReplacement("  ")
        compose.onNodeWithText("登录").performClick()
        compose.waitForText("周末登山群")
        val session = sessionStore().load()!!
        assertEquals("alice", session.account)
        assertEquals(10001L, session.userId)
        assertEquals(listOf("周末登山群"), runBlocking { APIClient().groups(session.token) }.map { it.name })

        // Reading a clone leaves the recorded body unread for other readers.
        val bodies = backend.requests("/api/exclude/login").map { JSONObject(it.body.clone().readUtf8()) }
        // The stub trims the account itself, so only these recorded bodies prove that the app sent
        // it trimmed.
        assertEquals(listOf("alice", "alice", "alice"), bodies.map { it.getString("account") })
        assertEquals("000000", bodies[1].getString("code"))
        assertFalse(bodies[0].has("code") || bodies[2].has("code"))
    }

    /** the SMS code request shows the stand-in's mockCode, which then logs in; a failure shows its message. */
    @Test
    fun smsLoginCode() {
        AppTestSupport.launch()
        // Five digits fail the stub's check of 6 to 15 digits with an optional leading +.
        compose.field("手机号，可选").performTextReplacement("12345")
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("手机号格式不正确")

        compose.field("手机号，可选").performTextReplacement(" 13800000001 ")
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("验证码：")
        val shown = compose.onNodeWithText("验证码：", substring = true).fetchSemanticsNode().config[SemanticsProperties.Text]
        val code = shown.single().text.removePrefix("验证码：")
        // The stub draws the code from 100000..999999, so it is always six digits.
        assertTrue(code, code.matches(Regex("\\d{6}")))

        compose.field("账号").performTextReplacement("alice")
        compose.field("密码").performTextReplacement("alice123")
        compose.field("验证码").performTextReplacement(code)
        // The stub keeps the code under the phone number and accepts it only for the account with
        // that number. This login therefore proves the code was issued for alice's phone, and the
        // stub removes the code after use.
        compose.onNodeWithText("登录").performClick()
        compose.waitForText("周末登山群")
        assertEquals("alice", sessionStore().load()?.account)
    }
}
