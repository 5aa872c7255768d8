/*
 * A blocked user whose displayName falls back to account when name is blank.
 */
package com.lannelix.im

data class BlockedUser(
    val userId: Long,
    val account: String,
    val name: String,
) {
    val displayName: String
        get() = name.ifBlank { account }
}
