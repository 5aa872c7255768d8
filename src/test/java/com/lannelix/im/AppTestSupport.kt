package com.lannelix.im

import android.app.Activity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import org.robolectric.Robolectric
import stubs.StubBackend

/**
 * Starts a fresh backend stand-in for each test, always on one port of this JVM, because the
 * app's clients read the lannelix.server setting once.
 */
object AppTestSupport {
    private val port = ServerSocket(0).use { it.localPort }

    fun startBackend(): StubBackend = StubBackend().also {
        System.setProperty("lannelix.server", it.start(port))
    }

    fun stop(backend: StubBackend) {
        RealtimeManager.stop(ApplicationProvider.getApplicationContext())
        for (userId in 10001L..10004L) MessageStore.close(userId)
        backend.shutdown()
    }

    fun storeSession(backend: StubBackend, account: String, password: String): Session {
        val login = kotlinx.coroutines.runBlocking { APIClient().login(account, password) }
        return Session(login.account, login.userId, login.token).also {
            SessionStore(ApplicationProvider.getApplicationContext()).save(it)
        }
    }

    init {
        // A device always has a default handler under CrashReporter's (the runtime's); the JVM
        // has none, and CrashReporter would then end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }

    fun launch(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 10_000) {
        waitUntil(timeoutMs) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
