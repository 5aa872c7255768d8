/*
 * Downloads a media reference and writes its bytes to fileName in app storage, then returns the
 * file's absolute path.
 */
package com.lannelix.im

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class AuthMediaSave(
    private val token: String,
    private val reference: String,
    private val context: Context,
    private val fileName: String
) {
    suspend operator fun invoke(): String {
        val bytes = APIClient().fetchMedia(token, reference)
        // Falls back to the cache directory when external files storage returns null.
        val directory = context.getExternalFilesDir(null) ?: context.cacheDir
        val file = File(directory, fileName)
        val base = directory.canonicalFile
        val target = file.canonicalFile
        // Canonical paths resolve "..", so a name such as "../x" that lands outside the directory,
        // or one that resolves to the directory itself, throws before anything is written.
        if (target == base || !target.toPath().startsWith(base.toPath())) {
            throw IOException("Invalid file name: $fileName")
        }
        FileOutputStream(file).use { it.write(bytes) }
        return file.absolutePath
    }
}
