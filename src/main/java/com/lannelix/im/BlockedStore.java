/*
 * Keeps one user's blocked-user list in SharedPreferences as a single JSON array string under one
 * key. Every read goes through all(), which parses the whole stored string again, so nothing is
 * cached beyond the preferences handle. add and remove each read the full list, build a changed
 * copy and hand it to save, which rewrites the whole string. Instances come from Companion.get or
 * the static get.
 */
package com.lannelix.im;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlockedStore {
    private final SharedPreferences prefs;

    /**
     * Forwards to the private constructor; the marker argument is ignored.
     */
    public BlockedStore(Context context, long userId, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, userId);
    }

    private BlockedStore(Context context, long userId) {
        // Each user id gets its own preferences file, e.g. user 42 reads and writes "blocked_42";
        // MODE_PRIVATE keeps it private to the app.
        this.prefs = context.getSharedPreferences("blocked_" + userId, Context.MODE_PRIVATE);
        // The key is fixed, so each preferences file holds exactly one list entry.
        this.key = "users";
    }

    private final String key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BlockedStore get(Context context, long userId) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new BlockedStore(context, userId, null);
        }
    }

    public static final int $stable = 8;
    public static final Companion Companion = new Companion(null);

    /**
     * Writes each user as an object with userId, account and name; apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    private final void save(List<BlockedUser> list) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (BlockedUser blockedUser : list) {
                jsonArray.put(new JSONObject().put("userId", blockedUser.getUserId()).put("account", blockedUser.getAccount()).put("name", blockedUser.getName()));
            }
            this.prefs.edit().putString(this.key, jsonArray.toString()).apply();
        } catch (Throwable thrown) {
            // JSONException is checked, so it is rethrown through sneakyThrow without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    public final void add(BlockedUser blockedUser) {
        Intrinsics.checkNotNullParameter(blockedUser, "user");
        // Skipping ids already present keeps each id at most once, e.g. adding user 7 twice leaves
        // one entry.
        if (contains(blockedUser.getUserId())) {
            return;
        }
        // The new user is appended at the end, so stored order follows insertion order.
        save(CollectionsKt.plus(all(), blockedUser));
    }

    public final boolean contains(long userId) {
        List<BlockedUser> all = all();
        // An empty list skips the scan and answers false.
        if (!(all instanceof Collection) || !all.isEmpty()) {
            Iterator<BlockedUser> iterator = all.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUserId() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the stored users, or an empty list when nothing is stored or the data can't be parsed.
     */
    public final List<BlockedUser> all() {
        String json = this.prefs.getString(this.key, null);
        List<BlockedUser> emptyList = CollectionsKt.emptyList();
        if (json == null) {
            return emptyList;
        }
        Object result;
        try {
            JSONArray jsonArray = new JSONArray(json);
            // Walks indices from zero up to length minus one, e.g. a three-element array yields 0,
            // 1, 2.
            IntRange range = RangesKt.until(0, jsonArray.length());
            ArrayList<BlockedUser> users = new ArrayList<>(jsonArray.length());
            result = users;
            IntIterator cursor = range.iterator();
            while (cursor.hasNext()) {
                JSONObject item = jsonArray.getJSONObject(cursor.nextInt());
                // A missing userId throws and sends the whole parse to the empty-list fallback,
                // while a missing account or name becomes "".
                long userId = item.getLong("userId");
                String account = item.optString("account");
                Intrinsics.checkNotNullExpressionValue(account, "optString(...)");
                String name = item.optString("name");
                Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                users.add(new BlockedUser(userId, account, name));
            }
        } catch (Throwable e) {
            // Users parsed before the failure are dropped as well.
            result = emptyList;
        }
        return (List) result;
    }

    public final void remove(long userId) {
        ArrayList<BlockedUser> remaining = new ArrayList<>();
        for (BlockedUser blockedUser : all()) {
            if (blockedUser.getUserId() != userId) {
                remaining.add(blockedUser);
            }
        }
        // Saves even when no id matched; if the stored data could not be parsed, all() returned
        // empty, so an empty list is written.
        save(remaining);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Kotlin callers reach the companion's factory as BlockedStore.get(context, userId).
    public static BlockedStore get(Context context, long userId) {
        return Companion.get(context, userId);
    }
}
