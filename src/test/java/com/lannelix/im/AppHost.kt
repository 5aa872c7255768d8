/*
 * Serves as a manual harness, not an assertion test. It builds MainActivity against a backend that
 * is already running and, if asked, types credentials into the login form. After waiting it dumps
 * every on-screen text depth-first and writes a PNG of the window. The screen is fixed at 400 by
 * 800 dp at xxhdpi, and native graphics mode lets the view draw real pixels.
 */
package com.lannelix.im

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way its host does (MainActivity created by Robolectric) against the backend
 * given by -Dlannelix.server, optionally signs in with -Dlannelix.login=account:password, then
 * prints the texts on screen and saves a screenshot to target/app-host.png. See README.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xxhdpi")
class AppHost {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        // Fails fast with IllegalStateException before any activity is built.
        check(System.getProperty("lannelix.server") != null) { "start the backend stand-in and pass -Dlannelix.server=<its URL>" }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With limit = 2 the split happens only at the first colon, so a password may itself
        // contain colons: a:b:c gives account a and password b:c.
        System.getProperty("lannelix.login")?.split(":", limit = 2)?.let { (account, password) ->
            compose.field("账号").performTextInput(account)
            compose.field("密码").performTextInput(password)
            compose.onNodeWithText("登录").performClick()
        }
        // The real-time sleep gives network replies on background threads time to arrive, and
        // waitForIdle then lets the UI settle on them.
        Thread.sleep(3000)
        compose.waitForIdle()
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root ->
            fun print(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
                node.children.forEach(::print)
            }
            print(root)
        }
        val view = activity.window.decorView
        // At xxhdpi, 3 px per dp, a decor view that fills the 400 by 800 dp screen yields a 1200
        // by 2400 px bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument has no effect. The relative path resolves
        // against the working directory, where target must already exist.
        File("target/app-host.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/app-host.png")
    }
}
