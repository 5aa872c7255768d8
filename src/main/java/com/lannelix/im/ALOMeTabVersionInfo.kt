/*
 * Rounded white card with two label-value rows, showing the session account and a fixed version
 * string.
 */
package com.lannelix.im

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ALOMeTabVersionInfo(session: Session) {
    // Clip precedes background so the fill follows the 20dp rounded corners, and each row carries
    // its own padding instead of the column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Color.White)
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 15.dp)) {
            // weight(1f) gives the label all spare width, which pushes the value text to the row's
            // trailing edge.
            Text("账号", modifier = Modifier.weight(1f))
            Text(session.account, color = Color(4289175441L))
        }
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 15.dp)) {
            Text("版本", modifier = Modifier.weight(1f))
            // The version is a literal here, not read from build or package data, so it has to be
            // edited by hand.
            Text("v1.0.0", color = Color(4289175441L))
        }
    }
}
