/*
 * Holds one group member's user id, account, name and role.
 */
package com.lannelix.im

data class GroupMember(
    val userId: Long,
    val account: String,
    val name: String,
    val role: Int
) {
    /**
     * A name that is empty or only whitespace falls back to the account string.
     */
    val displayName: String
        get() = if (name.isBlank()) account else name
}
