/*
 * Describes an uploaded file by name, url, size and mime type.
 */
package com.lannelix.im

data class UploadResponse(
    val fileName: String,
    val url: String,
    val size: Long,
    val mimeType: String,
)
