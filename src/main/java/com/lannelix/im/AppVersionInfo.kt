/*
 * Holds a version check result, including the force-update flag and an optional update URL.
 */
package com.lannelix.im

data class AppVersionInfo(
    val latestVersion: String,
    val minVersion: String,
    val updateAvailable: Boolean,
    val forceUpdate: Boolean,
    val updateUrl: String?,
    val notes: String?,
)
