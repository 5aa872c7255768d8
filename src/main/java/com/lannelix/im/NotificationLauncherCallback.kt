package com.lannelix.im

// The result of the notification permission request is ignored.
internal val NotificationLauncherCallback: (Boolean) -> Unit = {}
