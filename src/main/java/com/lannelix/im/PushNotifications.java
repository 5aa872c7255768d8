package com.lannelix.im;

import E0.h_2;
import E0.j_2;
import E0.u_2;
import E0.x_2;
import E0.y_2;

import F0.d_2;

import jvminternal.Intrinsics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.k_2;

import x2.c_2;

public final class PushNotifications {
    public static final int $stable = 0;
    private static final String CHANNEL_ID = "lannelix_messages";

    public static final PushNotifications INSTANCE = new PushNotifications();

    private PushNotifications() {
    }

    public final void ensureChannel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Runs on every show, so it returns early once the channel exists. Importance 3 is
        // IMPORTANCE_DEFAULT.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) != null) {
            return;
        }
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Messages", 3);
        notificationChannel.setDescription("Direct and group message notifications");
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public final void show(Context context, RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(remoteMessage, "message");
        ensureChannel(context);
        // On API 33 and above, a nonzero permission check result drops the message with no
        // notification and no retry.
        if (Build.VERSION.SDK_INT >= 33 && d_2.a(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        // Parse the notification payload from the message bundle on first access
        if (remoteMessage.k == null) {
            Bundle messageBundle = remoteMessage.i;
            if (c_2.E(messageBundle)) {
                remoteMessage.k = new k_2(new c_2(messageBundle));
            }
        }
        k_2 remoteNotification = remoteMessage.k;
        String payloadTitle = remoteNotification != null ? (String) remoteNotification.a : null;
        // Title fallback: payload title, then data "title", then "Acme Chat".
        String title = payloadTitle == null ? (String) remoteMessage.a().get("title") : payloadTitle;
        if (title == null) {
            title = "Acme Chat";
        }
        // Only has an effect when the first parse block left k null, for example when the bundle
        // check failed both times.
        if (remoteMessage.k == null) {
            Bundle messageBundle = remoteMessage.i;
            if (c_2.E(messageBundle)) {
                remoteMessage.k = new k_2(new c_2(messageBundle));
            }
        }
        k_2 remoteNotification2 = remoteMessage.k;
        String payloadBody = remoteNotification2 != null ? (String) remoteNotification2.b : null;
        // Body fallback: payload body, then data "body", then data "content", then "New message".
        String body = payloadBody == null ? (String) remoteMessage.a().get("body") : payloadBody;
        if (body == null) {
            body = (String) remoteMessage.a().get("content");
            if (body == null) {
                body = "New message";
            }
        }
        Intent intent = new Intent(context, MainActivity.class);
        // 335544320 is FLAG_ACTIVITY_NEW_TASK (268435456) plus FLAG_ACTIVITY_CLEAR_TOP (67108864).
        intent.setFlags(335544320);
        // Request code 0 makes every notification share one PendingIntent. 201326592 is
        // FLAG_UPDATE_CURRENT (134217728) plus FLAG_IMMUTABLE (67108864).
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);
        j_2 notificationBuilder = new j_2(context, CHANNEL_ID);
        notificationBuilder.s.icon = R.drawable.ic_notification;
        notificationBuilder.e = j_2.b(title);
        notificationBuilder.f = j_2.b(body);
        h_2 bigTextStyle = new h_2();
        bigTextStyle.j = j_2.b(body);
        notificationBuilder.e(bigTextStyle);
        notificationBuilder.g = activity;
        notificationBuilder.c(true);
        Notification notification = notificationBuilder.a();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        Bundle bundle = remoteMessage.i;
        String messageId = bundle.getString("google.message_id");
        if (messageId == null) {
            messageId = bundle.getString("message_id");
        }
        if (messageId == null) {
            messageId = body;
        }
        // A repeated message id, or a repeated body when there is no id, reuses the notification
        // id and replaces the earlier notification. Math.abs leaves Integer.MIN_VALUE negative.
        int notificationId = Math.abs(messageId.hashCode());
        y_2 notificationManagerCompat = new y_2(context);
        Bundle extras = notification.extras;
        // Without the useSideChannel extra, the notification is posted directly and the method
        // returns.
        if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
            notificationManagerCompat.a.notify(null, notificationId, notification);
            return;
        }
        u_2 notifyTask = new u_2(context.getPackageName(), notificationId, notification);
        synchronized (y_2.e) {
            // Created lazily under the y_2.e lock, so concurrent callers share one instance.
            if (y_2.f == null) {
                y_2.f = new x_2(context.getApplicationContext());
            }
            y_2.f.b_3.obtainMessage(0, notifyTask).sendToTarget();
        }
        notificationManagerCompat.a.cancel(null, notificationId);
    }
}
