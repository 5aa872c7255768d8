/*
 * Stores chat messages and an outbox of pending sends in a separate SQLite database for each user.
 * A synchronized companion cache hands out one helper per user id, and close drops that helper so
 * the next get builds a new one. Rows in both tables are grouped by conversation keys built with
 * directKey or groupKey. upsert rewrites whole message rows but keeps an existing read flag, while
 * markRead and setWithdrawn change single columns in place. Outbox rows are added, marked failed
 * and removed by their client message id.
 */
package com.lannelix.im

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Each user gets a separate database file, named lannelix_messages_<userId>.db, at schema version
 * 2.
 */
class MessageStore private constructor(context: Context, userId: Long) :
    SQLiteOpenHelper(context.applicationContext, "lannelix_messages_$userId.db", null, 2) {
    companion object {
        private val instances = mutableMapOf<Long, MessageStore>()

        @Synchronized
        fun get(context: Context, userId: Long): MessageStore {
            // The context is used only when no helper is cached for userId yet; later calls return
            // the existing instance whatever context they pass.
            return instances.getOrPut(userId) { MessageStore(context, userId) }
        }

        /**
         * Removes and closes the cached instance for one user.
         */
        @Synchronized
        fun close(userId: Long) {
            // An unknown user id is a no-op; after closing, the next get for that user opens a new
            // helper.
            instances.remove(userId)?.close()
        }

        /**
         * The prefixes keep direct and group conversations apart when ids coincide: user 7 gives
         * "d:7", group 7 gives "g:7".
         */
        fun directKey(userId: Long) = "d:$userId"
        fun groupKey(groupId: Long) = "g:$groupId"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE messages (
                message_id TEXT PRIMARY KEY,
                conv_key TEXT NOT NULL,
                from_user_id INTEGER NOT NULL,
                to_user_id INTEGER NOT NULL,
                group_id INTEGER NOT NULL DEFAULT 0,
                message_type INTEGER NOT NULL,
                content TEXT,
                withdrawn INTEGER NOT NULL DEFAULT 0,
                read INTEGER NOT NULL DEFAULT 0,
                receive_version INTEGER NOT NULL DEFAULT 0
            )
            """.trimIndent()
        )
        // Covers the conv_key filter and receive_version ordering that messages() relies on.
        db.execSQL("CREATE INDEX idx_conv ON messages(conv_key, receive_version)")
        // onUpgrade does not run for a newly created database, so the outbox is created here as
        // well.
        createOutbox(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Databases created at version 1 have no outbox; IF NOT EXISTS in createOutbox makes a
        // repeat call harmless.
        if (oldVersion < 2) createOutbox(db)
    }

    private fun createOutbox(db: SQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS outbox (
                client_message_id TEXT PRIMARY KEY,
                conv_key TEXT NOT NULL,
                kind TEXT NOT NULL,
                target_id INTEGER NOT NULL,
                content TEXT NOT NULL,
                status TEXT NOT NULL,
                retry_count INTEGER NOT NULL DEFAULT 0,
                created_at INTEGER NOT NULL
            )
            """.trimIndent()
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_outbox_conv ON outbox(conv_key, created_at)")
    }

    fun outboxEnqueue(entry: OutboxEntry) {
        val values = ContentValues().apply {
            put("client_message_id", entry.clientMessageId); put("conv_key", entry.convKey)
            put("kind", entry.kind); put("target_id", entry.targetId)
            put("content", entry.content); put("status", entry.status)
            put("retry_count", entry.retryCount); put("created_at", entry.createdAt)
        }
        // Enqueuing an existing clientMessageId replaces that row, including its status and
        // retry_count, with the entry's values.
        writableDatabase.insertWithOnConflict("outbox", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun outboxMarkFailed(clientMessageId: String) {
        // Each call adds one to retry_count; an id with no row updates nothing.
        writableDatabase.execSQL(
            "UPDATE outbox SET status = 'failed', retry_count = retry_count + 1 WHERE client_message_id = ?",
            arrayOf(clientMessageId)
        )
    }

    fun outboxRemove(clientMessageId: String) {
        writableDatabase.delete("outbox", "client_message_id = ?", arrayOf(clientMessageId))
    }

    fun outboxFor(convKey: String): List<OutboxEntry> = readOutbox("conv_key = ?", arrayOf(convKey))

    /**
     * The where text is spliced into the SQL, and only its values are bound through args; rows
     * come back oldest first.
     */
    private fun readOutbox(where: String, args: Array<String>): List<OutboxEntry> {
        val rows = mutableListOf<OutboxEntry>()
        readableDatabase.rawQuery(
            "SELECT client_message_id, conv_key, kind, target_id, content, status, retry_count, created_at FROM outbox WHERE $where ORDER BY created_at ASC",
            args
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Column indices follow the SELECT list order.
                rows += OutboxEntry(
                    cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                    cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getLong(7)
                )
            }
        }
        return rows
    }

    fun messages(convKey: String, limit: Int = 200): List<StoredMessage> = buildList {
        // The inner query takes the newest limit rows by receive_version, with rowid breaking
        // ties, and the outer query puts them back in ascending order: with 250 rows and limit
        // 200, the list holds the 200 highest versions, oldest first.
        readableDatabase.rawQuery(
            "SELECT message_id, conv_key, from_user_id, to_user_id, group_id, message_type, content, withdrawn, read, receive_version FROM (SELECT *, rowid AS local_rowid FROM messages WHERE conv_key = ? ORDER BY receive_version DESC, local_rowid DESC LIMIT ?) ORDER BY receive_version ASC, local_rowid ASC",
            arrayOf(convKey, limit.toString())
        ).use { cursor ->
            while (cursor.moveToNext()) {
                add(
                    StoredMessage(
                        messageId = cursor.getString(0),
                        convKey = cursor.getString(1),
                        fromUserId = cursor.getLong(2),
                        toUserId = cursor.getLong(3),
                        groupId = cursor.getLong(4),
                        messageType = cursor.getInt(5),
                        content = if (cursor.isNull(6)) null else cursor.getString(6),
                        withdrawn = cursor.getInt(7) == 1,
                        read = cursor.getInt(8) == 1,
                        receiveVersion = cursor.getLong(9)
                    )
                )
            }
        }
    }

    fun upsert(messages: List<StoredMessage>) {
        // Returns before a transaction is opened or the database is touched.
        if (messages.isEmpty()) return
        val db = writableDatabase
        // The whole batch commits together; if an exception skips setTransactionSuccessful,
        // endTransaction rolls back every row in it.
        db.beginTransaction()
        try {
            messages.forEach { message ->
                val values = ContentValues().apply {
                    put("message_id", message.messageId)
                    put("conv_key", message.convKey)
                    put("from_user_id", message.fromUserId)
                    put("to_user_id", message.toUserId)
                    put("group_id", message.groupId)
                    put("message_type", message.messageType)
                    put("content", message.content)
                    put("withdrawn", if (message.withdrawn) 1 else 0)
                    put("receive_version", message.receiveVersion)
                    // A message already stored as read stays read.
                    put("read", if (message.read || queryRead(db, message.messageId)) 1 else 0)
                }
                // REPLACE writes the whole row, so every column except read, including withdrawn,
                // takes the incoming value.
                db.insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun clearConversation(convKey: String) {
        writableDatabase.delete("messages", "conv_key = ?", arrayOf(convKey))
    }

    /**
     * Uses the caller's db, so inside upsert it also sees rows written earlier in the same
     * transaction; a missing row counts as unread.
     */
    private fun queryRead(db: SQLiteDatabase, messageId: String): Boolean =
        db.rawQuery("SELECT read FROM messages WHERE message_id = ?", arrayOf(messageId)).use {
            it.moveToFirst() && it.getInt(0) == 1
        }

    fun setWithdrawn(messageId: String) {
        val values = ContentValues().apply {
            put("withdrawn", 1)
            // A withdrawal changes message_type as well as the flag; an unknown id updates
            // nothing.
            put("message_type", MessageStoreKt.MESSAGE_TYPE_WITHDRAW)
        }
        writableDatabase.update("messages", values, "message_id = ?", arrayOf(messageId))
    }

    fun markRead(messageIds: List<String>) {
        // An empty list returns early; ids with no row are skipped, and all updates commit as one
        // transaction.
        if (messageIds.isEmpty()) return
        val db = writableDatabase
        db.beginTransaction()
        try {
            messageIds.forEach { messageId ->
                db.update("messages", ContentValues().apply { put("read", 1) }, "message_id = ?", arrayOf(messageId))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
