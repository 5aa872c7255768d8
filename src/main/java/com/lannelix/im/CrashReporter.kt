/*
 * Replaces the default uncaught-exception handler with one that posts a crash report and then
 * passes the crash on. The report is sent as JSON with a bearer token from the stored session. It
 * carries the throwable's message, its stack trace, and app and device details. It runs on a
 * helper thread that gets 1.2 seconds. After that the earlier handler takes over, or the process
 * exits with status 2 if there was none.
 */
package com.lannelix.im

import android.content.Context
import android.os.Build
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlin.system.exitProcess
import org.json.JSONObject

class CrashReporter @JvmOverloads constructor(
    private val context: Context,
    private val sessionStore: SessionStore,
    private val baseUrl: String = System.getProperty("lannelix.server") ?: "https://api.messenger.example",
) {
    /**
     * This handler is captured at construction, so a handler set after construction but before
     * install is never chained.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    fun install() {
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            // Report on a separate thread and give it a short time before handing off.
            val reporterThread = Thread {
                runCatching { report(throwable) }
            }
            reporterThread.start()
            // The join waits up to 1,200 ms; if the report is still running, the crash is handed
            // on anyway.
            runCatching { reporterThread.join(1_200L) }
            previousHandler?.uncaughtException(thread, throwable)
                ?: exitProcess(2)
        }
    }

    private fun report(throwable: Throwable) {
        // No stored session means no token, so nothing is sent.
        val session = sessionStore.load() ?: return
        val body = JSONObject()
            .put("platform", "android")
            .put("appVersion", appVersionName())
            .put("buildNumber", appVersionCode())
            .put("deviceModel", "${Build.MANUFACTURER} ${Build.MODEL}".trim())
            .put("osVersion", Build.VERSION.RELEASE.orEmpty())
            .put("message", throwable.message ?: throwable.javaClass.name)
            .put("stackTrace", stackTraceString(throwable))
            .put("context", "uncaughtException")
        val url = URL("$baseUrl/api/diagnostics/crashes")
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 1_000
            readTimeout = 1_000
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Authorization", "Bearer ${session.token}")
            doOutput = true
            OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer ->
                writer.write(body.toString())
            }
        }
        // Reading the response completes the request; an HTTP error status throws here, and the
        // runCatching in install swallows it.
        connection.inputStream.close()
        connection.disconnect()
    }

    private fun stackTraceString(throwable: Throwable): String =
        StringWriter()
            .also { writer -> throwable.printStackTrace(PrintWriter(writer)) }
            .toString()

    private fun appVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    private fun appVersionCode(): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28 (P); older devices use the int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toString()
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toString()
        }
    }
}
