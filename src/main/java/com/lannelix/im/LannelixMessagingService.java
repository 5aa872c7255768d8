/*
 * Receives push callbacks: each incoming message goes to PushNotifications to be shown, and a
 * refreshed token is registered only when a saved session exists.
 */
package com.lannelix.im;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class LannelixMessagingService extends FirebaseMessagingService {
    public static final int $stable = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "message");
        PushNotifications.INSTANCE.show(this, remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Session session = new SessionStore(this).load();
        // With no saved session the new token is not registered and nothing here keeps it.
        if (session == null) {
            return;
        }
        PushTokenRegistrar.INSTANCE.registerToken(token, session);
    }
}
