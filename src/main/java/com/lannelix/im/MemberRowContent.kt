/*
 * Draws one row of a lazy member list. The entry at the given index supplies the row's content:
 * its value is shown as the name and its key as a small, subtle ID label.
 */
package com.lannelix.im

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Member row content. */
class MemberRowContent(
    private val members: List<Map.Entry<String, String>>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within members, and an index outside that range throws.
        val item = members[index]
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the name take all the width the ID label leaves, which pushes the
            // label to the row's end.
            Text(text = item.value, modifier = Modifier.weight(1f))
            Text(text = "ID ${item.key}", color = KakaoSubtle, style = MaterialTheme.typography.labelSmall)
        }
    }
}
