/*
 * Bundles account, numeric user id and token into one immutable value.
 */
package com.lannelix.im

data class Session(val account: String, val userId: Long, val token: String)
