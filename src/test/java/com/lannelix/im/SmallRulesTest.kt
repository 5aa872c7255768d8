/*
 * Checks two small local rules: BlockedStore per account id, and the AppLock passcode with its
 * lockout after repeated wrong entries.
 */
package com.lannelix.im

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class SmallRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun blockedStoreIsUniqueByIdAndReadsUnreadableDataAsEmpty() {
        // Unparseable JSON already stored under the store's key must read as an empty list, not
        // fail.
        context.getSharedPreferences("blocked_42", Context.MODE_PRIVATE).edit().putString("users", "{broken").commit()
        val store = BlockedStore.get(context, 42)
        assertTrue(store.all().isEmpty())
        store.add(BlockedUser(7, "bob", "鲍勃"))
        // A second add with id 7 is ignored, so the first display name stays.
        store.add(BlockedUser(7, "bob", "again"))
        store.add(BlockedUser(8, "carol", ""))
        assertEquals(listOf("鲍勃", "carol"), store.all().map { it.displayName })
        store.remove(7)
        assertEquals(listOf(8L), store.all().map { it.userId })
        assertFalse(store.contains(7))
    }

    @Test
    fun appLockStoresOnlyHashAndLocksOutOnFifthWrongEntryInARow() {
        AppLock.init(Robolectric.buildActivity(Activity::class.java).setup().get())
        var lockouts = 0
        AppLock.onHardLockout = { lockouts++ }
        try {
            AppLock.setPasscode("123456")
            val stored = context.getSharedPreferences("lannelix.applock", Context.MODE_PRIVATE).getString("passcode", null)
            assertNotEquals("123456", stored)
            assertEquals(64, stored?.length)

            AppLock.lockIfEnabled()
            repeat(4) { assertFalse(AppLock.unlock("000000")) }
            assertTrue(AppLock.unlock("123456"))
            assertFalse(AppLock.locked)
            // The earlier correct unlock reset the count, so these four wrong entries start a new
            // run and do not yet lock out.
            AppLock.lockIfEnabled()
            repeat(4) { AppLock.unlock("000000") }
            assertEquals(0, lockouts)
            assertTrue(AppLock.locked)
            // The fifth wrong entry in a row fires onHardLockout once, turns the passcode off and
            // leaves the app unlocked.
            assertFalse(AppLock.unlock("000000"))
            assertEquals(1, lockouts)
            assertFalse(AppLock.isEnabled())
            assertFalse(AppLock.locked)
        } finally {
            // AppLock keeps its callback across tests, so it is cleared even when an assertion
            // fails.
            AppLock.onHardLockout = null
        }
    }
}
