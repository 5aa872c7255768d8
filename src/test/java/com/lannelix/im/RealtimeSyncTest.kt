/*
 * Tests RealtimeManager's offline sync against a stub backend, reading the cursors it saves in the
 * lannelix.sync preferences. The direct cursor is stored as cursor.<user> and each group's as
 * gcursor.<user>.<group>. syncRound starts the manager and waits until RealtimeManager.revision
 * moves past its earlier value, so each call covers one finished round. The tests check that a
 * full page leads to another fetch. They also check that a failed direct page leaves its cursor
 * alone while group sync still advances.
 */
package com.lannelix.im

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubBackend

@RunWith(AndroidJUnit4::class)
class RealtimeSyncTest {
    private lateinit var backend: StubBackend
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = context.getSharedPreferences("lannelix.sync", Context.MODE_PRIVATE)

    @Before fun setUp() { backend = AppTestSupport.startBackend() }
    @After fun tearDown() = AppTestSupport.stop(backend)

    private fun syncRound(session: Session) {
        // The revision is read before start. Reading it afterwards could miss a round that has
        // already finished.
        val before = RealtimeManager.revision
        RealtimeManager.start(context, session)
        waitFor { RealtimeManager.revision > before }
    }

    @Test
    fun fullPageFetchesNextAndReadReceiptsMarkMessagesRead() {
        val api = APIClient()
        val bob = runBlocking { api.login("bob", "bob123") }
        runBlocking {
            // bob marks msg-3 as read before the sync, so alice's copy must arrive marked read.
            api.markRead(bob.token, 10001, listOf("msg-3"))
            // Sends 96 texts so the first sync page comes back full and another page must be
            // fetched.
            repeat(96) { api.sendText(bob.token, 10001, "第${it}条", UUID.randomUUID().toString()) }
        }
        syncRound(AppTestSupport.storeSession(backend, "alice", "alice123"))

        // The direct cursor ends at 105 only if the later page was fetched too.
        assertEquals(105L, prefs.getLong("cursor.10001", 0))
        val stored = MessageStore.get(context, 10001).messages(MessageStore.directKey(10002))
        assertEquals(99, stored.size)
        assertEquals("第95条", stored.last().content)
        assertTrue(stored.single { it.messageId == "msg-3" }.read)
        assertTrue(stored.none { it.messageType == 107 })
    }

    @Test
    fun failedPageKeepsCursorForNextRound() {
        // The direct cursor starts at 2 so the test can see whether a failed round moves it.
        prefs.edit().putLong("cursor.10001", 2).commit()
        val session = AppTestSupport.storeSession(backend, "alice", "alice123")
        // The socket is closed at once, so nothing listens on this port and any connection to it
        // fails.
        val deadPort = ServerSocket(0).use { it.localPort }
        val default = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            // Only requests whose path ends in /user/sync go to the dead proxy. All others use the
            // saved default selector.
            override fun select(uri: URI): List<Proxy> =
                if (uri.path.endsWith("/user/sync")) listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", deadPort))) else default.select(uri)
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        try {
            syncRound(session)
        } finally {
            // Restored in finally, so a failing round cannot leave the dead proxy in place for
            // later tests.
            ProxySelector.setDefault(default)
        }
        // The failed direct page leaves cursor.10001 at 2, while group 20001's cursor still
        // advances to 6.
        assertEquals(2L, prefs.getLong("cursor.10001", 0))
        assertEquals(6L, prefs.getLong("gcursor.10001.20001", 0))

        // Stopped first, so the next start begins a new round from the saved cursor of 2.
        RealtimeManager.stop(context)
        syncRound(session)
        assertEquals(7L, prefs.getLong("cursor.10001", 0))
        // The retried round advances the cursor to 7 and stores only msg-3 for the chat with
        // 10002.
        assertEquals(listOf("msg-3"), MessageStore.get(context, 10001).messages(MessageStore.directKey(10002)).map { it.messageId })
    }
}
