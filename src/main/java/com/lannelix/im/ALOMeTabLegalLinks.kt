/*
 * Card of three legal and help entries, where the clicked title picks the page file that is passed
 * to ALOMeTabOpenPage together with base.
 */
package com.lannelix.im

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.ALOMeTabLegalLinks(
    context: Context,
    base: String,
    showToast: (String) -> Unit
) {
    ALOSettingsCard(listOf("用户协议（EULA）" to "", "隐私政策" to "", "帮助与支持" to "")) { title ->
        when (title) {
            "用户协议（EULA）" -> ALOMeTabOpenPage(context, base, showToast, "terms.html")
            "隐私政策" -> ALOMeTabOpenPage(context, base, showToast, "privacy.html")
            "帮助与支持" -> ALOMeTabOpenPage(context, base, showToast, "support.html")
        }
    }
}
