/*
 * Bundles an account, a user id and a token string into one immutable value.
 */
package com.lannelix.im

data class LoginResponse(
    val account: String,
    val userId: Long,
    val token: String
)
