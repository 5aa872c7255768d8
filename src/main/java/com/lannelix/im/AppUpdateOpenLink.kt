/*
 * Opens the version info's update URL in whatever activity handles a view intent.
 */
package com.lannelix.im

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class AppUpdateOpenLink(
    private val info: AppVersionInfo,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val url = info.updateUrl
        // A null or blank URL does nothing, and runCatching swallows startActivity failures such
        // as no matching activity.
        if (!url.isNullOrBlank()) {
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
