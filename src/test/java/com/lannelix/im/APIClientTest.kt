package com.lannelix.im

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

@RunWith(AndroidJUnit4::class)
class APIClientTest {
    private lateinit var backend: StubBackend
    private val api = MockWebServer()
    private val other = MockWebServer()

    @Before fun setUp() { backend = AppTestSupport.startBackend() }

    @After fun tearDown() {
        api.shutdown()
        other.shutdown()
        AppTestSupport.stop(backend)
    }

    /**
     * The mock server's root URL ends in a slash, and trimming it leaves a base of scheme, host
     * and port only.
     */
    private fun client() = APIClient(api.url("").toString().trimEnd('/'))

    @Test
    fun blankLoginCodeIsLeftOut() {
        val login = runBlocking { APIClient().login("alice", "alice123", "  ") }
        assertEquals(10001L, login.userId)
    }

    @Test
    fun errorEnvelopeSurfacesMessageThenMsgThenDefault() {
        // The three calls in the loop use up these responses in order. The first is HTTP 400
        // carrying message. The second is HTTP 200 whose body has code 500 and only msg. The third
        // has neither, so the default Request failed is expected.
        api.enqueue(MockResponse().setResponseCode(400).setBody("""{"code":400,"message":"账号不存在"}"""))
        api.enqueue(MockResponse().setBody("""{"code":500,"msg":"服务繁忙"}"""))
        api.enqueue(MockResponse().setBody("""{"data":[1]}"""))
        for (expected in listOf("账号不存在", "服务繁忙", "Request failed")) {
            val error = assertThrows(IllegalStateException::class.java) { runBlocking { client().groupIds("t") } }
            assertEquals(expected, error.message)
        }
    }

    @Test
    fun fetchMediaSendsTokenOnlyToOwnOriginAndFollowsRedirectWithoutIt() {
        api.enqueue(MockResponse().setBody("own"))
        other.enqueue(MockResponse().setBody("other"))
        // Per server, api answers a and then a 302 for c, and other answers b and then /moved, the
        // redirect's target.
        api.enqueue(MockResponse().setResponseCode(302).setHeader("Location", other.url("/moved").toString()))
        other.enqueue(MockResponse().setBody("moved"))

        assertEquals("own", String(client().fetchMedia("T", "/api/files/a")))
        assertEquals("other", String(client().fetchMedia("T", other.url("/b").toString())))
        assertEquals("moved", String(client().fetchMedia("T", "/api/files/c")))
        // Requests are taken per server in order. The first api request (a) carries the bearer
        // token and the direct fetch of other's b carries none. The request for c carries the
        // token again, while the followed redirect reaches other as /moved without it.
        assertEquals("Bearer T", api.takeRequest().getHeader("Authorization"))
        assertNull(other.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer T", api.takeRequest().getHeader("Authorization"))
        val redirected = other.takeRequest()
        assertEquals("/moved", redirected.path)
        assertNull(redirected.getHeader("Authorization"))
    }

    @Test
    fun uploadRoundTripsAndSaveRejectsPathsOutsideFilesDir() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val token = AppTestSupport.storeSession(backend, "alice", "alice123").token
        // After a line like a multipart boundary, the payload holds all 256 byte values:
        // it.toByte() maps 128..255 to -128..-1. Any byte changed on the way up or down fails the
        // comparison.
        val bytes = "--FormBoundary\r\n\r\n".toByteArray() + ByteArray(256) { it.toByte() }
        val uri = Uri.parse("content://com.lannelix.test/blob")
        // Robolectric's content resolver serves this registered stream for the content URI, and
        // the upload reads from it.
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        val upload = runBlocking { APIClient().uploadFile(token, context, uri) }

        val saved = runBlocking { AuthMediaSave(token, upload.url, context, "copy.bin")() }
        assertArrayEquals(bytes, File(saved).readBytes())
        // A parent-directory step and a bare dot are both expected to raise IOException instead of
        // writing a file.
        for (name in listOf("../x", ".")) {
            assertThrows(IOException::class.java) { runBlocking { AuthMediaSave(token, upload.url, context, name)() } }
        }
    }
}
