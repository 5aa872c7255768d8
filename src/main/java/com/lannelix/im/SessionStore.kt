/*
 * Saves, loads and clears the signed-in session as three keys in one private preferences file, and
 * load reports signed out when no token is stored.
 */
package com.lannelix.im

import android.content.Context

/**
 * Keeps the signed-in session in private SharedPreferences, so a restart opens the home screen.
 */
class SessionStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("lannelix.session", Context.MODE_PRIVATE)

    fun save(session: Session) {
        prefs.edit()
            .putString("account", session.account)
            .putLong("userId", session.userId)
            .putString("token", session.token)
            .apply()
    }

    fun load(): Session? {
        // Only the token decides: if the token is stored but the other keys are missing, load
        // yields an empty account and userId 0.
        val token = prefs.getString("token", null) ?: return null
        return Session(prefs.getString("account", null).orEmpty(), prefs.getLong("userId", 0L), token)
    }

    fun clear() {
        prefs.edit().clear().apply()
    }
}
