/*
 * Renders a white card with rounded corners holding two centered tappable text rows separated by a
 * thin divider. The first row is bold and calls onLogout, and the second calls onDelete. The class
 * only holds these two callbacks for the composable to use.
 */
package com.lannelix.im

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ALOMeTabDeleteItem(
    private val onLogout: () -> Unit,
    private val onDelete: () -> Unit
) {
    /**
     * Declared on LazyItemScope, so it can only be called inside a lazy list item, although the
     * scope itself is never used.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Clip comes before background so the white fill and the row ripples stay inside the
        // rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White)
        ) {
            // clickable comes before padding, so the whole padded row is the tap target and not
            // just the text.
            Text(
                text = "退出登录",
                modifier = Modifier.fillMaxWidth().clickable(onClick = onLogout).padding(horizontal = 16.dp, vertical = 13.dp),
                color = KakaoDanger,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // A one-dp spacer with a background color acts as the divider line between the two
            // rows.
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF3EEE5)))
            Text(
                text = "删除账号",
                modifier = Modifier.fillMaxWidth().clickable(onClick = onDelete).padding(horizontal = 16.dp, vertical = 13.dp),
                color = KakaoDanger,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
