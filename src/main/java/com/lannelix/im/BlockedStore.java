package com.lannelix.im;

import A2.h_2;

import B2.l_2;
import B2.n_2;
import B2.u_2;

import N2.e_2;
import N2.i_2;

import S2.b_2;
import S2.c_2;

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

    public BlockedStore(Context context, long userId, e_2 defaultConstructorMarker) {
        this(context, userId);
    }

    private BlockedStore(Context context, long userId) {
        // Each user id gets its own preferences file, e.g. user 42 reads and writes "blocked_42";
        // mode 0 keeps it private to the app.
        this.prefs = context.getSharedPreferences("blocked_" + userId, 0);
        this.key = "users";
    }

    private final String key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 defaultConstructorMarker) {
            this();
        }

        public final BlockedStore get(Context context, long userId) {
            i_2.e(context, "context");
            return new BlockedStore(context, userId, null);
        }
    }

    public static final int $stable = 8;
    public static final Companion Companion = new Companion(null);

    /**
     * Rewrites the whole list as one JSON array under the key; apply() writes to disk
     * asynchronously.
     */
    private final void save(List<BlockedUser> list) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (BlockedUser blockedUser : list) {
                jsonArray.put(new JSONObject().put("userId", blockedUser.getUserId()).put("account", blockedUser.getAccount()).put("name", blockedUser.getName()));
            }
            this.prefs.edit().putString(this.key, jsonArray.toString()).apply();
        } catch (Throwable thrown) {
            // A failure while building or writing the JSON reaches the caller as the same
            // exception.
            throw sneakyThrow(thrown);
        }
    }

    public final void add(BlockedUser blockedUser) {
        i_2.e(blockedUser, "user");
        // Users are unique by id, so adding a blocked id again leaves the stored list unchanged.
        if (contains(blockedUser.getUserId())) {
            return;
        }
        save(l_2.a0(all(), blockedUser));
    }

    public final boolean contains(long userId) {
        List<BlockedUser> all = all();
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
        u_2 emptyList = u_2.i;
        if (json == null) {
            return emptyList;
        }
        Object result;
        try {
            JSONArray jsonArray = new JSONArray(json);
            b_2 range = b2.b_2.A0(0, jsonArray.length());
            ArrayList<BlockedUser> users = new ArrayList<>(n_2.N(range));
            result = users;
            c_2 cursor = (c_2) range.iterator();
            while (cursor.k) {
                JSONObject item = jsonArray.getJSONObject(cursor.a());
                // A missing or non-numeric userId throws here, which makes the whole read fall
                // back to empty.
                long userId = item.getLong("userId");
                // optString gives an empty string when the field is absent.
                String account = item.optString("account");
                i_2.d(account, "optString(...)");
                String name = item.optString("name");
                i_2.d(name, "optString(...)");
                users.add(new BlockedUser(userId, account, name));
            }
        } catch (Throwable e) {
            result = Z.c_2.t(e);
        }
        // Any parse failure yields an empty list, so a later add or remove overwrites the
        // unreadable data.
        return (List) (!(result instanceof h_2) ? result : emptyList);
    }

    public final void remove(long userId) {
        ArrayList<BlockedUser> remaining = new ArrayList<>();
        for (BlockedUser blockedUser : all()) {
            if (blockedUser.getUserId() != userId) {
                remaining.add(blockedUser);
            }
        }
        // Saves even when no user matched the id.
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
