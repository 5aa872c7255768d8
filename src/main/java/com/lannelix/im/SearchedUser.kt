/*
 * Holds one user search result and chooses the name to show.
 */
package com.lannelix.im

// 搜索到的用户。
data class SearchedUser(val userId: Long, val account: String, val name: String?) {
    /**
     * A null or blank name falls back to the account.
     */
    val displayName: String get() = name?.takeIf { it.isNotBlank() } ?: account
}
