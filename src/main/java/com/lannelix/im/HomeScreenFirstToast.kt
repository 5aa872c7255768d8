/*
 * Adapter that takes a message string and shows it as a toast through aloHomeScreenShowToast,
 * using the scope and toast state it holds.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenFirstToast(
    private val scope: CoroutineScope,
    private val toast: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) =
        aloHomeScreenShowToast(
            scope = scope,
            toast = toast,
            message = it,
        )
}
