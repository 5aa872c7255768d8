/*
 * Fetches the Firebase messaging token and, when it arrives, passes it with the session token to
 * APIClient().registerPushDevice on an IO coroutine.
 */
package com.lannelix.im

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.google.firebase.messaging.FirebaseMessaging

object PushTokenRegistrar {

    fun register(session: Session) {
        runCatching {
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token ->
                    registerToken(token, session)
                }
        }
    }

    fun registerToken(token: String, session: Session) {
        if (token.isBlank()) return
        // Blank tokens are dropped, and any exception from the request is caught and discarded.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                APIClient().registerPushDevice(session.token, token, "1.0.0")
            }
        }
    }
}
