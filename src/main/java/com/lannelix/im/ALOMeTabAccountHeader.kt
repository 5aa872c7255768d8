/*
 * Composable header row for the account section of a lazy list, showing an avatar beside the
 * account name and a formatted user id, all read from the session.
 */
package com.lannelix.im

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ALOMeTabAccountHeader(session: Session) {
    // Clip comes before background so the white fill takes the rounded 20dp corners, and padding
    // comes last so the content stays inset inside that fill.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(20.dp))
        .background(Color.White)
        .padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        KakaoAvatar(session.account, Modifier.size(60.dp), Color(4291338827L))
        Spacer(Modifier.width(14.dp))
        // weight(1f) lets the text column take the width left after the 60dp avatar and the 14dp
        // spacer.
        Column(modifier = Modifier.weight(1f)) {
            Text(session.account, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            // userId is converted to a string before it is passed into the account_id_format
            // resource.
            Text(stringResource(R.string.account_id_format, session.userId.toString()), color = KakaoSubtle, style = MaterialTheme.typography.labelMedium)
        }
    }
}
