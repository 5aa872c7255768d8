/*
 * Runs an authenticated media save off the main thread, toasts the saved result or the error
 * message, then resets the downloading flag.
 */
package com.lannelix.im

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadAuthMedia(
    token: String,
    reference: String,
    context: Context,
    fileName: String,
    downloading: MutableState<Boolean>
) {
    val outcome = runCatching {
        withContext(Dispatchers.IO) {
            AuthMediaSave(token, reference, context, fileName)()
        }
    }
    outcome.onSuccess { Toast.makeText(context, "已下载: $it", Toast.LENGTH_SHORT).show() }
    outcome.onFailure { Toast.makeText(context, "下载失败: ${it.message}", Toast.LENGTH_SHORT).show() }
    // Reset after either outcome so the caller can allow another download.
    downloading.value = false
}
