/*
 * Checks two app services under Robolectric against a stub backend. The push test feeds
 * RemoteMessages to LannelixMessagingService and reads the notifications it posts. It then checks
 * that a new token is registered only once a session is stored. The crash test checks that the
 * app's uncaught-exception handler uploads a report and still passes the throwable to the handler
 * that was installed before it.
 */
package com.lannelix.im

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

@RunWith(AndroidJUnit4::class)
class PushAndCrashTest {
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = AppTestSupport.startBackend() }
    @After fun tearDown() = AppTestSupport.stop(backend)

    /**
     * Builds a RemoteMessage from a Bundle of string extras, as FCM delivers them.
     */
    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { (key, value) -> putString(key, value) } })

    @Test
    fun pushPostsNotificationAndRegistersTokenOnlyWithSession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Without this grant, Robolectric would suppress the notifications on API levels that
        // require POST_NOTIFICATIONS.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(LannelixMessagingService::class.java).create().get()
        // The gcm.n title and body of the notification payload win over the data keys title and
        // body (x and y).
        service.onMessageReceived(message("google.message_id" to "m1", "gcm.n.e" to "1", "gcm.n.title" to "爱丽丝", "gcm.n.body" to "在吗", "title" to "x", "body" to "y"))
        // Without a title, the notification falls back to the app name. body is preferred over
        // content.
        service.onMessageReceived(message("google.message_id" to "m2", "body" to "正文", "content" to "内容"))
        service.onMessageReceived(message("google.message_id" to "m3", "title" to "鲍勃", "content" to "内容"))
        // With no text keys at all, the notification shows the app name and New message.
        service.onMessageReceived(message("google.message_id" to "m4"))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Compared as a set, so the order in which notifications are posted does not matter.
        assertEquals(
            setOf("爱丽丝|在吗", "Acme Chat|正文", "鲍勃|内容", "Acme Chat|New message"),
            shown.map { "${it.extras.getCharSequence(Notification.EXTRA_TITLE)}|${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" }.toSet()
        )
        assertEquals(setOf("lannelix_messages"), shown.map { it.channelId }.toSet())
        // Tapping a notification opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(shown[0].contentIntent).savedIntent.component?.className)

        // The first token arrives with no stored session, so it must not be registered. The single
        // device checked below proves it was not.
        service.onNewToken("token-without-session")
        AppTestSupport.storeSession(backend, "alice", "alice123")
        service.onNewToken("token-with-session")
        // Registration runs asynchronously, so the test polls until the backend records it.
        waitFor { backend.pushDevices().isNotEmpty() }
        val device = backend.pushDevices().single()
        assertEquals("token-with-session", device.getString("deviceToken"))
        assertEquals(10001L, device.getLong("userId"))
    }

    @Test
    fun uncaughtExceptionIsReportedThenHandedToPreviousHandler() {
        // The current default handler is saved so the finally block can restore it for later
        // tests.
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        val handedOn = mutableListOf<Throwable>()
        // Installed before launch, so the app's handler finds this recorder as the previous
        // handler and forwards to it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
        try {
            AppTestSupport.launch()
            AppTestSupport.storeSession(backend, "alice", "alice123")
            val crash = IllegalStateException("boom")
            // Calls the default handler now in place, which is the one the app installed.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            // The previous handler receives the very same throwable, exactly once.
            assertEquals(listOf<Throwable>(crash), handedOn)
            // The crash report is uploaded asynchronously, with the message and the stored
            // session's user id.
            waitFor { backend.crashReports().isNotEmpty() }
            val report = backend.crashReports().single()
            assertEquals("boom", report.getString("message"))
            assertEquals(10001L, report.getLong("userId"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(printing)
        }
    }
}
