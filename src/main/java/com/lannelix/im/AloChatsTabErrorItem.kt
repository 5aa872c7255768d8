/*
 * Draws a full-width, rounded, tinted error notice in the chats list, and tapping the notice calls
 * onRefresh to retry loading.
 */
package com.lannelix.im

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.AloChatsTabErrorItem(onRefresh: () -> Unit) {
    // Modifier order matters here. The clip comes before the background, so the rectangular tint
    // stays inside the 12dp rounded corners. The clickable comes before the padding, so the padded
    // area also takes taps.
    Text(
        "加载失败\n请检查网络后重试",
        modifier =
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(
                    Color(0xFFFBEAE8),
                    RectangleShape,
                ).clickable(onClick = onRefresh)
                .padding(14.dp),
        color = KakaoDanger,
    )
}
