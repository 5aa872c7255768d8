/*
 * Drives the app lock from start to finish on one activity controller. It turns the lock on from
 * the 我的 tab, hits a confirmation mismatch, and turns the lock off and on again. It then changes
 * the code, locks by sending the activity to the background and unlocks with the right code.
 * Finally it enters five wrong codes. Checks cover both the visible texts and AppLock's state, and
 * the last step expects the stored session to be gone.
 */
package com.lannelix.im

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lannelix.im.AppTestSupport.waitForText
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import stubs.StubBackend

@RunWith(AndroidJUnit4::class)
class AppLockTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = AppTestSupport.startBackend() }
    @After fun tearDown() = AppTestSupport.stop(backend)

    /**
     * confirm defaults to the code, so one call sets a matching pair. Each call first waits for
     * the set-passcode title.
     */
    private fun setPasscode(code: String, confirm: String = code) {
        compose.waitForText("设置 6 位应用密码")
        compose.field("输入 6 位数字密码").performTextInput(code)
        compose.field("再次输入确认").performTextInput(confirm)
        compose.onNodeWithText("保存").performClick()
    }

    /**
     * Pausing and stopping, then restarting and resuming the same controller, takes the activity
     * to the background and back. The lock screen is expected on return.
     */
    private fun lockAndReturn(controller: ActivityController<MainActivity>) {
        controller.pause().stop()
        controller.restart().start().resume()
        compose.waitForText("应用已锁定")
    }

    private fun enterOnLockScreen(code: String) {
        compose.field("输入 6 位数字密码").performTextInput(code)
        compose.onNodeWithText("确定").performClick()
    }

    @Test
    fun passcodeLocksAppUntilRightCodeAndLockoutLogsOut() {
        AppTestSupport.storeSession(backend, "alice", "alice123")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitForText("周末登山群")
        compose.onNodeWithText("我的").performClick()
        compose.waitForText("应用密码锁")

        compose.onNode(isToggleable()).performClick()
        // The confirmation differs, so the mismatch message is expected. Once the confirmation is
        // replaced with 123456 the save must succeed. The test therefore expects the first field
        // to hold 123456, the first six digits of 12ab3456789.
        setPasscode("12ab3456789", "654321")
        compose.waitForText("两次输入不一致")
        compose.field("再次输入确认").performTextReplacement("123456")
        compose.onNodeWithText("保存").performClick()
        compose.waitForText("修改密码")
        assertTrue(AppLock.isEnabled())

        // Switching off removes the 修改密码 entry and disables the lock. Switching on again asks for
        // a new code.
        compose.onNode(isToggleable()).performClick()
        compose.waitGone("修改密码")
        compose.onNode(isToggleable()).assertIsOff()
        assertFalse(AppLock.isEnabled())
        compose.onNode(isToggleable()).performClick()
        setPasscode("123456")
        compose.waitForText("修改密码")
        // Changing the code replaces 123456 with 111111, so the old code is expected to be refused
        // on the lock screen below.
        compose.onNodeWithText("修改密码").performClick()
        setPasscode("111111")
        compose.waitGone("设置 6 位应用密码")

        lockAndReturn(controller)
        enterOnLockScreen("123456")
        compose.waitForText("密码错误")
        enterOnLockScreen("111111")
        compose.waitGone("应用已锁定")

        lockAndReturn(controller)
        // Five wrong codes in a row are expected to sign out. The login screen with 获取验证码 appears,
        // the lock is lifted and SessionStore holds no session.
        repeat(5) { enterOnLockScreen("000000") }
        compose.waitForText("获取验证码")
        assertFalse(AppLock.locked)
        assertNull(SessionStore(ApplicationProvider.getApplicationContext()).load())
    }
}
