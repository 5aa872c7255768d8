/*
 * Fetches one media reference's bytes with the token through a fresh APIClient.
 */
package com.lannelix.im

internal class AuthMediaFetch(
    private val token: String,
    private val reference: String
) {
    suspend operator fun invoke(): ByteArray = APIClient().fetchMedia(token, reference)
}
