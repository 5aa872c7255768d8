/*
 * Turns each incoming push message into a system notification on a single channel. show first
 * calls ensureChannel, stops if the notification permission is missing, and picks a title and body
 * through a chain of fallbacks. It then posts a notification that opens MainActivity when tapped.
 * The notification id comes from the message id, so a repeated id replaces the notification
 * already shown.
 */
package com.lannelix.im;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

public final class PushNotifications {
    public static final int $stable = 0;
    /**
     * Used both to create the channel and to build each notification; the two must agree, or
     * notifications would target a channel that was never created.
     */
    private static final String CHANNEL_ID = "lannelix_messages";

    public static final PushNotifications INSTANCE = new PushNotifications();

    private PushNotifications() {
    }

    public final void ensureChannel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Runs on every show, so it returns early once the channel exists.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) != null) {
            return;
        }
        // Name, importance and description are set only when the channel is first created; because
        // of the early return, later edits here do not reach a device that already has it.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription("Direct and group message notifications");
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public final void show(Context context, RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(remoteMessage, "message");
        ensureChannel(context);
        // On API 33 and above, a permission that is not granted drops the message with no
        // notification and no retry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Parse the notification payload from the message bundle on first access
        RemoteMessage.Notification remoteNotification = remoteMessage.getNotification();
        String payloadTitle = remoteNotification != null ? remoteNotification.getTitle() : null;
        // Title order is the notification payload title, then the data key title, then a fixed
        // default; for a data-only message whose title is Hi, the title becomes Hi.
        String title = payloadTitle == null ? remoteMessage.getData().get("title") : payloadTitle;
        if (title == null) {
            title = "Acme Chat";
        }
        String payloadBody = remoteNotification != null ? remoteNotification.getBody() : null;
        // The body has one more fallback than the title: notification body, then data body, then
        // data content, then a fixed default.
        String body = payloadBody == null ? remoteMessage.getData().get("body") : payloadBody;
        if (body == null) {
            body = remoteMessage.getData().get("content");
            if (body == null) {
                body = "New message";
            }
        }
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward instead of stacking another one, and
        // NEW_TASK is needed because this context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 makes every notification share one PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        Bundle bundle = remoteMessage.toIntent().getExtras();
        // Message id order is google.message_id, then message_id, then the body text.
        String messageId = bundle.getString("google.message_id");
        if (messageId == null) {
            messageId = bundle.getString("message_id");
        }
        if (messageId == null) {
            messageId = body;
        }
        // Equal ids replace each other, so two messages that have no id and the same body show as
        // one notification.
        int notificationId = Math.abs(messageId.hashCode());
        NotificationManagerCompat.from(context).notify(null, notificationId, notification);
    }
}
