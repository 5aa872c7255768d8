/*
 * Clears AppLock's hard-lockout callback when its Compose effect is disposed.
 */
package com.lannelix.im

import androidx.compose.runtime.DisposableEffectResult

internal class AppLockDisposeEffect : DisposableEffectResult {
    override fun dispose() {
        AppLock.onHardLockout = null
    }
}
