package com.lannelix.im

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lannelix.im.AppTestSupport.waitForText
import com.lannelix.im.ChatFlows.context
import com.lannelix.im.ChatFlows.fileUri
import com.lannelix.im.ChatFlows.launchHome
import com.lannelix.im.ChatFlows.login
import com.lannelix.im.ChatFlows.open
import com.lannelix.im.ChatFlows.pick
import com.lannelix.im.ChatFlows.send
import com.lannelix.im.ChatFlows.waitEnabled
import com.lannelix.im.ChatFlows.waitForBubble
import java.io.File
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.StubBackend

/**
 * launched collects every controller started through launchHome, so close can shut down each one.
 */
internal object ChatFlows {
    val context: Context get() = ApplicationProvider.getApplicationContext()
    val launched = mutableListOf<ActivityController<MainActivity>>()

    // The app's coroutines resume on the main thread, as on a device (the rule's default dispatcher
    // would resume them on the IO threads they waited on, and a toast there throws).
    @OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
    fun composeRule() = createEmptyComposeRule(StandardTestDispatcher())

    fun close(backend: StubBackend) {
        // Each activity is paused, stopped and destroyed before the backend stops. The list is
        // emptied so the next test starts with none.
        launched.onEach { it.pause().stop().destroy() }.clear()
        AppTestSupport.stop(backend)
    }

    fun login(account: String) = runBlocking { APIClient().login(account, "${account}123") }

    // Starts the app and waits until the realtime offline sync has stored what it pulled, so that
    // what happens later reaches a chat only through the chat's own load.
    fun ComposeTestRule.launchHome(): Activity {
        val activity = launchController().also { launched += it }.get()
        waitForText("最近聊天")
        waitUntil(10_000) { AppTestSupport.synced() }
        return activity
    }

    fun ComposeTestRule.open(name: String) {
        waitUntil(10_000) { onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty() }
        // onNodeWithText needs exactly one match, so the name must appear only once when the click
        // runs.
        onNodeWithText(name).performClick()
    }

    // A message bubble, not the draft in the input field.
    fun ComposeTestRule.waitForBubble(text: String) =
        waitUntil(10_000) { onAllNodes(hasText(text) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

    /**
     * runCatching turns a failed assertion, including no match or several matches, into false so
     * waitUntil keeps polling.
     */
    fun ComposeTestRule.waitEnabled(label: String) =
        waitUntil(10_000) { runCatching { onNodeWithText(label).assertIsEnabled() }.isSuccess }

    fun ComposeTestRule.send(text: String) {
        waitEnabled("发送")
        // Replacing the text instead of typing it overwrites any draft already in the field. The
        // one node with a set-text action is taken as the input.
        onNode(hasSetTextAction()).performTextReplacement(text)
        onNodeWithText("发送").performClick()
    }

    fun ComposeTestRule.pick(activity: Activity, uri: Uri) {
        waitEnabled("+")
        onNodeWithText("+").performClick()
        val shadow = shadowOf(activity)
        // The + button is expected to start an activity for result. Its intent is answered with
        // RESULT_OK and the file URI as data, as a picker would answer.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Writes the bytes to a cache-dir file and returns its file URI. Reusing a name overwrites the
     * earlier file.
     */
    fun fileUri(name: String, bytes: ByteArray): Uri = Uri.fromFile(File(context.cacheDir, name).apply { writeBytes(bytes) })
}

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1000dp")
class ChatTest {
    @get:Rule
    val compose = ChatFlows.composeRule()
    private lateinit var backend: StubBackend
    private lateinit var store: MessageStore

    /**
     * The session is stored before any launch, so the app starts signed in as 10001. The tests
     * seed and read that account's MessageStore.
     */
    @Before fun setUp() {
        backend = AppTestSupport.startBackend()
        AppTestSupport.storeSession(backend, "alice", "alice123")
        store = MessageStore.get(context, 10001)
    }

    @After fun tearDown() = ChatFlows.close(backend)

    /**
     * The appearance of 去爬山吧 marks the chat's history as loaded.
     */
    private fun openBob(): Activity = compose.launchHome().also {
        compose.open("鲍勃")
        compose.waitForText("去爬山吧")
    }

    /** stored and history messages, queued outbox sent, incoming marked read, 已读/已送达 and 消息已撤回. */
    @Test
    fun openDirectChat() {
        // Withdrawn on the server before launch, so the chat must show the withdrawal notice in
        // place of that message.
        backend.withdraw("msg-2")
        // A message that exists only in the local store and a pending outbox entry are seeded
        // before launch. The chat must show the first and send the second.
        store.upsert(listOf(StoredMessage("local-1", "d:10002", 10001, 10002, 0, 1, "本地记录", false, false, 0)))
        store.outboxEnqueue(OutboxEntry("queued-1", "d:10002", "direct", 10002, "离线时写的", "pending", 0, 1))
        compose.launchHome()
        // Sent as the other user after the sync has finished, so 周六见 can reach the chat only
        // through the chat's own load.
        runBlocking { APIClient().sendText(login("bob").token, 10001, "周六见", "bob-1") }
        compose.open("鲍勃")
        compose.waitForText("周六见")
        compose.waitForText("离线时写的")
        // Opening the chat must mark the incoming message as read on the server.
        compose.waitUntil(10_000) { backend.messages().single { it.content == "周六见" }.read }
        compose.onNodeWithText("本地记录").assertExists()
        compose.onNodeWithText("消息已撤回").assertExists()
        compose.onAllNodesWithText("有空，去哪儿？").assertCountEquals(0)
        compose.onAllNodesWithText("已读").assertCountEquals(1)
        // The counts are of nodes with exactly that text. The queued entry must reach the server
        // once and leave the outbox empty.
        compose.onAllNodesWithText("已送达").assertCountEquals(3)
        assertEquals(1, backend.messages().count { it.clientMessageId == "queued-1" })
        assertTrue(store.outboxFor("d:10002").isEmpty())
    }

    /** a failed load shows the error state; Retry loads again. */
    @Test
    fun chatLoadErrorThenRetry() {
        compose.launchHome()
        // Drops the locally stored copy, so what shows after Retry has to come from the history
        // request.
        store.clearConversation("d:10002")
        val real = backend.server.dispatcher
        backend.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/api/message/user/history/")) MockResponse().setResponseCode(503).setBody("""{"code":503,"message":"服务暂不可用"}""")
                else real.dispatch(request)
        }
        compose.open("鲍勃")
        compose.waitForText("Retry")
        compose.onNodeWithText("服务暂不可用").assertExists()
        // The real dispatcher is restored before Retry, so the second load succeeds.
        backend.server.dispatcher = real
        compose.onNodeWithText("Retry").performClick()
        compose.waitForText("去爬山吧")
        compose.waitGone("服务暂不可用")
    }

    /** blank and over-500 toasts; a sent text; a refused one marked failed and resent under its id. */
    @Test
    fun sendText() {
        openBob()
        // Text of only spaces, and then 501 characters, are each refused with a toast before
        // anything is sent.
        compose.send("   ")
        compose.waitForToast("不能发送空消息")
        compose.send("长".repeat(501))
        compose.waitForToast("消息过长，请分段发送")
        compose.send("明天几点出发？")
        compose.waitForBubble("明天几点出发？")
        assertEquals(1, backend.messages().count { it.content == "明天几点出发？" && it.fromUserId == 10001L })
        assertTrue(store.outboxFor("d:10002").isEmpty())

        val bob = login("bob")
        runBlocking { APIClient().blockUser(bob.token, 10001) }
        // The recipient has blocked 10001, so the server refuses the send. Its reason is shown and
        // the outbox row turns failed.
        compose.send("在吗？")
        compose.waitForText("对方已将你拉黑，消息无法发送")
        compose.waitUntil(10_000) { store.outboxFor("d:10002").singleOrNull()?.status == "failed" }
        val failed = store.outboxFor("d:10002").single()
        runBlocking { APIClient().unblockUser(bob.token, 10001) }
        compose.send("在吗？")
        compose.waitForBubble("在吗？")
        // Sending the same text after the unblock reuses the failed row's client id, and the
        // server holds that one copy only.
        assertEquals(listOf(failed.clientMessageId), backend.messages().filter { it.content == "在吗？" }.map { it.clientMessageId })
        assertTrue(store.outboxFor("d:10002").isEmpty())
    }

    /** the text is trimmed before the 500 limit; a failed id is not reused for another text. */
    @Test
    fun sendRules() {
        openBob()
        // Two spaces, 500 characters and one space make 503 in all. The send still passes because
        // trimming leaves exactly 500, which the server stores.
        compose.send("  " + "好".repeat(500) + " ")
        compose.waitUntil(10_000) { backend.messages().any { it.content == "好".repeat(500) } }

        val bob = login("bob")
        runBlocking { APIClient().blockUser(bob.token, 10001) }
        compose.send("第一条")
        compose.waitUntil(10_000) { store.outboxFor("d:10002").singleOrNull()?.status == "failed" }
        runBlocking { APIClient().unblockUser(bob.token, 10001) }
        compose.send("第二条")
        compose.waitForBubble("第一条")
        compose.waitForBubble("第二条")
        val ids = backend.messages().filter { it.content == "第一条" || it.content == "第二条" }.map { it.clientMessageId }
        // Both texts are expected on the server under two distinct client ids, so the failed id
        // was not given to 第二条.
        assertEquals(2, ids.toSet().size)
    }

    /** upload and send, 图片/文件已发送 and reload; a refused send marks its outbox row failed. */
    @Test
    fun sendFile() {
        val activity = openBob()
        compose.pick(activity, fileUri("route.txt", "周末路线".toByteArray()))
        compose.waitForText("图片/文件已发送")
        val sent = backend.messages().last()
        assertEquals(10001L, sent.fromUserId)
        assertEquals(3, sent.messageType)
        compose.waitForBubble(sent.content!!)
        assertTrue(store.outboxFor("d:10002").isEmpty())

        runBlocking { APIClient().blockUser(login("bob").token, 10001) }
        compose.pick(activity, fileUri("route2.txt", "备用路线".toByteArray()))
        compose.waitForText("对方已将你拉黑，消息无法发送")
        compose.waitUntil(10_000) { store.outboxFor("d:10002").singleOrNull()?.status == "failed" }
        // The failed row's kind is direct-file, not the text kind of the rows above.
        assertEquals("direct-file", store.outboxFor("d:10002").single().kind)
    }

    /** images fetched with the token and shown, videos as text; 下载 saves into the files dir. */
    @Test
    fun protectedMedia() {
        val png = Base64.getDecoder().decode(PNG)
        val bob = login("bob")
        val upload = runBlocking { APIClient().uploadFile(bob.token, context, fileUri("peak.png", png)) }
        runBlocking {
            // The same upload is sent twice, labelled image/png and then video/mp4, so only the
            // declared type tells them apart.
            APIClient().sendFile(bob.token, 10001, upload.copy(mimeType = "image/png"), UUID.randomUUID().toString())
            APIClient().sendFile(bob.token, 10001, upload.copy(mimeType = "video/mp4"), UUID.randomUUID().toString())
        }
        // The last path segment of the upload URL serves as the image's content description and
        // inside the video's label.
        val name = upload.url.substringAfterLast('/')
        openBob()
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(name).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("[视频] $name").assertExists()
        // The image is expected as a picture node with no [图片] text label, and the video only as
        // text.
        compose.onAllNodesWithText("[图片] $name").assertCountEquals(0)
        compose.onAllNodesWithText("下载")[0].performClick()
        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast()?.startsWith("已下载") == true }
        // 下载 is expected to write into the app's external files dir under the file name, with
        // bytes equal to the upload.
        assertArrayEquals(png, File(context.getExternalFilesDir(null), name).readBytes())
    }

    /** 举报 on a direct message posts a type 1 report. */
    @Test
    fun reportMessage() {
        openBob()
        // waitEnabled needs exactly one 举报 node, so the chat is expected to offer it once.
        compose.waitEnabled("举报")
        compose.onNodeWithText("举报").performClick()
        compose.waitForText("举报已提交")
        val report = backend.reports().single()
        assertEquals(1, report.getInt("type"))
        // The report names msg-2 as the message and the other user as remoteId.
        assertEquals("msg-2", report.getString("messageId"))
        assertEquals(10002L, report.getLong("remoteId"))
    }

    /** block after confirming (server, BlockedStore, back), then unblock. */
    @Test
    fun chatSettingsBlockAndUnblock() {
        openBob()
        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("拉黑该用户").performClick()
        compose.onNodeWithText("拉黑").performClick()
        // Matching is by substring, so this waits for at least two nodes containing 已拉黑. After
        // that the home list with 周末登山群 is expected.
        compose.waitForToast("已拉黑", count = 2)
        compose.waitForText("周末登山群")
        // The block is recorded both on the server and in 10001's local BlockedStore.
        assertEquals(setOf(10002L), backend.blockedBy("alice"))
        assertTrue(BlockedStore.get(context, 10001).contains(10002))

        compose.open("鲍勃")
        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("解除拉黑").performClick()
        compose.waitForToast("已解除拉黑")
        // After the unblock the send button is expected to be enabled again.
        compose.waitEnabled("发送")
        assertTrue(backend.blockedBy("alice").isEmpty())
        assertFalse(BlockedStore.get(context, 10001).contains(10002))
    }

    /** report the user (type 3) and clear the local history. */
    @Test
    fun chatSettingsReportUserAndClearHistory() {
        openBob()
        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("举报该用户").performClick()
        compose.waitForToast("已提交举报")
        val report = backend.reports().single()
        assertEquals(3, report.getInt("type"))
        assertEquals(10002L, report.getLong("remoteId"))

        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("清空本地聊天记录").performClick()
        // Clearing empties only the local store for d:10002, and 刷新 then loads the history from
        // the server again.
        compose.waitForText("还没有消息")
        assertTrue(store.messages("d:10002").isEmpty())
        compose.onNodeWithText("刷新").performClick()
        compose.waitForText("去爬山吧")
    }

    companion object {
        /**
         * Base64 image bytes that protectedMedia decodes, uploads and compares byte for byte with
         * the downloaded copy.
         */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
