package com.lannelix.im

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lannelix.im.AppTestSupport.waitForText
import org.junit.After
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

    @Test
    fun loginShowsHome() {
        AppTestSupport.launch()
        compose.onNode(hasText("账号") and hasSetTextAction()).performTextInput("alice")
        compose.onNode(hasText("密码") and hasSetTextAction()).performTextInput("alice123")
        compose.onNodeWithText("登录").performClick()
        compose.waitForText("周末登山群")
        compose.waitForText("卡罗尔")
    }
}
