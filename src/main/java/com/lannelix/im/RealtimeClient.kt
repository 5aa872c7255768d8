/*
 * Keeps one authenticated WebSocket open to the realtime endpoint and turns each incoming JSON
 * text frame into a RealtimeEvent for the caller's callback. connect stores the token and
 * callbacks and opens the socket. A failure of the current socket schedules another open on a
 * single-thread scheduler after a random backoff delay, until disconnect stops this and closes the
 * socket. Direct and group message frames with a messageId are acknowledged on the same socket
 * before the event is delivered.
 */
package com.lannelix.im

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlin.math.min
import kotlin.random.Random

import org.json.JSONObject

/**
 * The lannelix.server system property, with /api/ws appended, overrides the fixed fallback URL.
 */
class RealtimeClient(
    private val baseUrl: String = System.getProperty("lannelix.server")?.plus("/api/ws") ?: "wss://api.messenger.example/api/ws",
    private val client: OkHttpClient = OkHttpClient(),
) {
    private var webSocket: WebSocket? = null
    /**
     * Reconnects run on this one thread and go through synchronized open, so they wait for any
     * connect or disconnect in progress.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private var reconnectTask: ScheduledFuture<*>? = null
    private var reconnectAttempts = 0
    private var shouldReconnect = false
    private var token: String = ""
    private var onEvent: ((RealtimeEvent) -> Unit)? = null
    private var onOpen: (() -> Unit)? = null

    @Synchronized
    fun connect(token: String, onOpen: (() -> Unit)? = null, onEvent: (RealtimeEvent) -> Unit) {
        // Clearing the old socket reference here means its later failure callbacks are ignored, so
        // they cannot trigger a reconnect.
        disconnect()
        this.token = token
        this.onEvent = onEvent
        this.onOpen = onOpen
        this.shouldReconnect = true
        open()
    }

    @Synchronized
    fun disconnect() {
        shouldReconnect = false
        reconnectAttempts = 0
        reconnectTask?.cancel(false)
        reconnectTask = null
        webSocket?.close(1000, "bye")
        webSocket = null
    }

    @Synchronized
    private fun open() {
        val request = Request.Builder()
            .url(baseUrl)
            .addHeader("Authorization", "Bearer $token")
            .build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // A successful handshake resets the backoff to its shortest range.
                reconnectAttempts = 0
                onOpen?.invoke()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val json = JSONObject(text)
                val type = json.optString("type")
                val data = json.optJSONObject("data")
                // A blank or absent messageId becomes null, so nothing is acknowledged.
                val messageId = data?.optString("messageId")?.takeIf { it.isNotBlank() }
                if ((type == "direct.message" || type == "group.message") && messageId != null) {
                    sendAck(messageId)
                }
                val messageIds = mutableListOf<String>()
                // Blank entries are skipped, and a missing array leaves the list empty.
                data?.optJSONArray("messageIds")?.let { arr ->
                    for (i in 0 until arr.length()) {
                        arr.optString(i).takeIf { it.isNotBlank() }?.let { messageIds.add(it) }
                    }
                }
                onEvent?.invoke(
                    RealtimeEvent(
                        type = type,
                        messageId = messageId,
                        messageIds = messageIds,
                    )
                )
            }

            // Only failures of the current socket schedule a reconnect; a server-initiated close,
            // or a socket that connect or a reconnect has since replaced, does not.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(this@RealtimeClient) { if (webSocket === this@RealtimeClient.webSocket) scheduleReconnect() }
            }
        })
    }

    private fun scheduleReconnect() {
        // After disconnect this flag is false, so failures schedule nothing.
        if (!shouldReconnect) return
        reconnectTask?.cancel(false)
        val delay = computeBackoffDelay(reconnectAttempts)
        reconnectAttempts++
        reconnectTask = scheduler.schedule(Runnable { open() }, delay, TimeUnit.MILLISECONDS)
    }

    private fun sendAck(messageId: String) {
        val envelope = JSONObject()
            .put("type", "message.ack")
            .put("data", JSONObject().put("messageId", messageId))
        webSocket?.send(envelope.toString())
    }

    // Exponential backoff capped at MAX_DELAY_MS, with a random delay between 0 and the cap.
    private fun computeBackoffDelay(attempt: Int): Long {
        // Limiting the shift to 16 keeps it from overflowing. Attempt 2 gives 4000, and attempt 5
        // gives 32000, which is capped to 30000.
        val exp = min(MAX_DELAY_MS, BASE_DELAY_MS shl min(attempt, 16))
        // The bound is exclusive, so adding 1 lets the delay reach the cap.
        return Random.nextLong(exp + 1L)
    }

    private companion object {
        const val BASE_DELAY_MS = 1000L
        const val MAX_DELAY_MS = 30000L
    }
}
