package com.lannelix.im

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Method
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import stubs.StubBackend

/**
 * Starts a fresh backend stand-in for each test, always on one port of this JVM, because the
 * app's clients read the lannelix.server setting once.
 */
object AppTestSupport {
    private val port = ServerSocket(0).use { it.localPort }

    init {
        // A device always has a default handler under CrashReporter's (the runtime's); the JVM
        // has none, and CrashReporter would then end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }

    fun startBackend(): StubBackend = StubBackend().also {
        System.setProperty("lannelix.server", it.start(port))
    }

    fun stop(backend: StubBackend) {
        RealtimeManager.stop(ApplicationProvider.getApplicationContext())
        for (userId in 10001L..10004L) MessageStore.close(userId)
        backend.shutdown()
    }

    /** Whether RealtimeManager's offline sync has written alice's last page (the group cursor), if she is signed in. */
    fun synced() = sessionStore().load()?.userId != 10001L || ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("lannelix.sync", Context.MODE_PRIVATE).contains("gcursor.10001.20001")

    fun storeSession(backend: StubBackend, account: String, password: String): Session {
        val login = runBlocking { APIClient().login(account, password) }
        return Session(login.account, login.userId, login.token).also { sessionStore().save(it) }
    }

    fun launch(): Activity = launchController().get()

    fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 10_000) {
        waitUntil(timeoutMs) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}

/**
 * Compose's AndroidUiDispatcher.Main is one per JVM, while Robolectric resets the main looper and
 * Choreographer between tests: a dispatch left posted when a test ends is dropped, and the
 * dispatcher (with the GlobalSnapshotManager that runs on it) would stay stuck for later tests.
 */
class TestApp : Application(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {
        val ui = ReflectionHelpers.getField<Any>(AndroidUiDispatcher.Main, "element")
        ReflectionHelpers.setField(ui, "choreographer", Choreographer.getInstance())
        if (ReflectionHelpers.getField<Boolean>(ui, "scheduledTrampolineDispatch")) {
            ReflectionHelpers.getField<Handler>(ui, "handler").post(ReflectionHelpers.getField<Runnable>(ui, "dispatchCallback"))
        }
    }

    override fun prepareTest(test: Any) {}
    override fun afterTest(method: Method) = shadowOf(Looper.getMainLooper()).idle()
}

internal fun launchController(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

internal fun sessionStore() = SessionStore(ApplicationProvider.getApplicationContext())

/** Waits, off the UI, for a condition that a background thread makes true. */
internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(50)
    }
}

/**
 * Waits for a toast, which clears itself after 2 s of the test clock: the clock is held and moves
 * one frame per look, so frames pumped while the UI settles cannot run the toast out unseen.
 */
internal fun ComposeTestRule.waitForToast(text: String, count: Int = 1) {
    mainClock.autoAdvance = false
    try {
        waitUntil(10_000) { mainClock.advanceTimeByFrame(); onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size >= count }
    } finally {
        mainClock.autoAdvance = true
    }
}

internal fun ComposeTestRule.field(label: String) = onNode(hasText(label) and hasSetTextAction())

internal fun ComposeTestRule.waitGone(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty() }

/** Waits until the screen's list, scrolled to it, shows an item with this text. */
internal fun ComposeTestRule.waitForItem(text: String) = waitUntil(10_000) {
    runCatching { onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
}

internal fun ComposeTestRule.inDialog(text: String) = onNode(hasText(text) and hasAnyAncestor(isDialog()))

/** The requests to one path the stand-in received so far (and not yet taken). */
internal fun StubBackend.requests(path: String) =
    generateSequence { server.takeRequest(0, TimeUnit.MILLISECONDS) }.filter { it.requestUrl?.encodedPath == path }.toList()
