/*
 * Keeps an app passcode as a SHA-256 hex digest in private SharedPreferences and exposes Compose
 * state that decides whether the lock screen shows. init must run first: before it sets prefs,
 * setPasscode leaves the lock disabled and unlock never matches. enabled tracks whether a digest
 * is stored, and locked follows it at cold start and on lockIfEnabled. unlock counts wrong entries
 * until MAX_ATTEMPTS turns the lock off and fires onHardLockout.
 */
package com.lannelix.im

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.security.MessageDigest

// 应用密码锁：6 位数字密码，只保存其 SHA-256；连续输错 MAX_ATTEMPTS 次即硬锁定（退出登录）。
object AppLock {
    private const val MAX_ATTEMPTS = 5
    private var prefs: SharedPreferences? = null
    /**
     * Held only in memory, so a process restart resets it; a correct entry, setPasscode and
     * disable also set it back to 0.
     */
    private var failedAttempts = 0

    // LockScreen 覆盖全部内容，直到输入正确密码。
    var locked by mutableStateOf(false)
        private set

    // 硬锁定时调用；LannelixApp 在组合期间设置它。
    var onHardLockout: (() -> Unit)? = null

    // 是否已设密码；开关与「修改密码」行读取它，改变时重组。
    private var enabled by mutableStateOf(false)

    // 启用时冷启动即上锁。
    fun init(activity: Activity) {
        prefs = activity.applicationContext.getSharedPreferences("lannelix.applock", Context.MODE_PRIVATE)
        enabled = prefs?.getString("passcode", null) != null
        locked = isEnabled()
    }

    fun isEnabled(): Boolean = enabled

    fun setPasscode(code: String) {
        prefs?.edit()?.putString("passcode", hash(code))?.apply()
        enabled = prefs != null
        failedAttempts = 0
    }

    fun disable() {
        prefs?.edit()?.remove("passcode")?.apply()
        enabled = false
        failedAttempts = 0
        locked = false
    }

    fun lockIfEnabled() {
        if (isEnabled()) locked = true
    }

    /**
     * Returns whether the code opened the lock. The last allowed wrong entry turns the lock off
     * and calls onHardLockout.
     */
    fun unlock(code: String): Boolean {
        if (hash(code) == prefs?.getString("passcode", null)) {
            failedAttempts = 0
            locked = false
            return true
        }
        failedAttempts += 1
        // With MAX_ATTEMPTS at 5, the fifth wrong code in a row calls disable before
        // onHardLockout, so the handler already sees locked false.
        if (failedAttempts >= MAX_ATTEMPTS) {
            disable()
            onHardLockout?.invoke()
        }
        return false
    }

    private fun hash(code: String): String =
        MessageDigest.getInstance("SHA-256").digest(code.toByteArray()).joinToString("") { "%02x".format(it) }
}
