/*
 * Sends a logout request and ignores any failure it throws.
 */
package com.lannelix.im

internal suspend fun performLogoutRequest(apiClient: APIClient, token: String) {
    runCatching { apiClient.logout(token) }
}
