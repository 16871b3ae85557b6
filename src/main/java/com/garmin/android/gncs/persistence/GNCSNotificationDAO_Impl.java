/*
 * Stores notification records in the SQLite table notification_info and rebuilds them as
 * GNCSNotificationInfo objects, implementing GNCSNotificationDAO on top of a Room database handle.
 * Writes go through an insertion adapter that binds all 31 columns with INSERT OR REPLACE, a
 * deletion adapter keyed on cacheKey, or one of three reusable DELETE statements. Each write runs
 * in its own transaction, which commits only after the statement has finished. Reads bind at most
 * one parameter and run the SQL through DBUtil.query. They look up every column index by name
 * once, then copy each row field by field into a fresh object. Status, type, hasLargeIcon,
 * isSuppressed, actions and images pass through one shared GNCSConverters instance in both
 * directions, so a saved record reads back unchanged only while each converter pair undoes the
 * other.
 */
package com.garmin.android.gncs.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSNotificationInfo.NotificationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set in the constructor. Every method runs synchronously on the caller's
 * thread and returns only after SQLite has finished. Callers normally hold the object through
 * GNCSNotificationDAO, one instance per RoomDatabase passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GNCSNotificationDAO_Impl implements GNCSNotificationDAO {
    // Database that every adapter and query here runs against. Its beginTransaction and
    // endTransaction calls bracket each write, so the writes from this DAO share that database's
    // transaction state on the calling thread.
    private final RoomDatabase __db;

    // Adapter used only by saveNotification. It owns the INSERT text and the mapping from fields
    // to the 31 positional parameters, so a new stored field needs both a column in createQuery
    // and a bind call at the matching position.
    private final EntityInsertionAdapter<GNCSNotificationInfo> __insertionAdapterOfGNCSNotificationInfo;

    // One converter instance shared by the insertion adapter and every reader. Writes use the toX,
    // XToInt and XToString side and reads use the fromX, intToX and stringToX side, so both
    // directions for a column have to agree or a row will not read back as it was saved.
    private final GNCSConverters __gNCSConverters = new GNCSConverters();

    // Adapter behind removeNotification. It deletes by the cacheKey of the object passed in and
    // ignores every other field, so an object with only cacheKey filled in is enough to remove its
    // row.
    private final EntityDeletionOrUpdateAdapter<GNCSNotificationInfo> __deletionAdapterOfGNCSNotificationInfo;

    // Compiled DELETE keyed on packageName. deleteNotifsByPackageName acquires and releases it on
    // each call, so the SQL is compiled once and then reused.
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotifsByPackageName;

    // Compiled DELETE keyed on the converted type string, acquired and released by
    // removeNotifications on each call.
    private final SharedSQLiteStatement __preparedStmtOfRemoveNotifications;

    // Compiled DELETE for rows in the REMOVED or DNS state whose statusTimestamp is older than a
    // cutoff, used by removeStaleNotifications.
    private final SharedSQLiteStatement __preparedStmtOfRemoveStaleNotifications;

    // Creates every adapter and shared statement against the given database but compiles no SQL
    // here. Each createQuery is consulted only when its statement is first acquired, so building
    // the DAO only stores references and runs no query.
    public GNCSNotificationDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insertion adapter whose statement is compiled from createQuery and refilled by bind for
        // each entity. insert acquires the statement, binds, executes and releases it again.
        this.__insertionAdapterOfGNCSNotificationInfo = new EntityInsertionAdapter<GNCSNotificationInfo>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes the parameter numbers used in bind: status is ?1,
                // cacheKey ?9, type ?14 and images ?31. OR REPLACE means a new row that collides
                // with an existing one on a unique or primary key constraint replaces that row
                // instead of failing, so saving an object again overwrites the stored copy. `when`
                // is backquoted because WHEN is an SQL keyword.
                return "INSERT OR REPLACE INTO `notification_info` (`status`,`statusTimestamp`,`title`,`subTitle`,`message`,`positiveAction`,`negativeAction`,`phoneNumber`,`cacheKey`,`cacheId`,`notificationKey`,`packageName`,`groupKey`,`type`,`postTime`,`when`,`positiveActionIndex`,`negativeActionIndex`,`notificationFlags`,`eventFlags`,`extraFlags`,`category`,`priority`,`numEvents`,`isProgressUpdate`,`hasLargeIcon`,`conversationId`,`isSuppressed`,`numRemoteViewImages`,`actions`,`images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one entity into the compiled statement. Parameters are 1-based and must
            // follow the column order of createQuery exactly; shifting one index would store a
            // value in a neighbouring column without any error, since many neighbours share a
            // type. Reference fields are null-checked and bound as SQL NULL, and primitive fields
            // are bound directly.
            @Override
            public void bind(SupportSQLiteStatement stmt, GNCSNotificationInfo value) {
                // Status is stored as the converter's string form. The literals in the queries
                // below ('NEW', 'NEW_SILENT', 'UPDATED', 'REMOVED', 'DNS') are compared against
                // this text, so the converter's output decides which rows those filters see. A
                // null from the converter is stored as NULL, and such a row matches none of the
                // status filters.
                final String _tmp = __gNCSConverters.toNotificationStatus(value.status);
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // statusTimestamp is a primitive long, so it needs no null check.
                // removeStaleNotifications compares this column against its cutoff.
                stmt.bindLong(2, value.statusTimestamp);
                // Each nullable string field gets the same two-way choice, bindNull when absent
                // and bindString otherwise, so bindString is never handed null.
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.subTitle == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.subTitle);
                }
                if (value.message == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.message);
                }
                if (value.positiveAction == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.positiveAction);
                }
                if (value.negativeAction == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.negativeAction);
                }
                if (value.phoneNumber == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.phoneNumber);
                }
                // cacheKey at ?9 is the column that removeNotification and getNotification(String)
                // match on.
                if (value.cacheKey == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.cacheKey);
                }
                // cacheId is a primitive long bound at ?10. getNotification(long) looks rows up by
                // it and getMaxCacheId takes its maximum.
                stmt.bindLong(10, value.cacheId);
                // notificationKey at ?11 is stored and read back, but no query in this class
                // filters on it.
                if (value.notificationKey == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.notificationKey);
                }
                // packageName at ?12 is the column that deleteNotifsByPackageName and
                // getNotificationsByPackage match on. A row stored with NULL here is reachable by
                // neither of them, because '= ?' never matches NULL.
                if (value.packageName == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.packageName);
                }
                // groupKey at ?13 feeds getNotificationsByGroup and getNotificationCountByGroup. A
                // null key is stored as NULL and is never returned or counted by those equality
                // queries.
                if (value.groupKey == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.groupKey);
                }
                // type goes through the same toNotificationType call that removeNotifications,
                // getNumberOfEvents and the type-filtered readers use for their parameter. A row
                // written here therefore matches those queries whenever the enum values are equal.
                final String _tmp_1 = __gNCSConverters.toNotificationType(value.type);
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_1);
                }
                // postTime and when are bound as raw longs; getAllNotifications sorts on the when
                // column.
                stmt.bindLong(15, value.postTime);
                stmt.bindLong(16, value.when);
                // The action indexes are bound as longs and read back with getInt in every reader,
                // so the stored number is exactly the in-memory one.
                stmt.bindLong(17, value.positiveActionIndex);
                stmt.bindLong(18, value.negativeActionIndex);
                // The three flag fields are stored as plain integer columns; nothing in this class
                // interprets or filters on them.
                stmt.bindLong(19, value.notificationFlags);
                stmt.bindLong(20, value.eventFlags);
                stmt.bindLong(21, value.extraFlags);
                // category at ?22 is the raw text that getActiveNotificationsOfCategory compares
                // against, with no converter in between.
                if (value.category == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.category);
                }
                // priority and numEvents are plain integers. getNumberOfEvents adds up numEvents
                // across all rows of one type.
                stmt.bindLong(23, value.priority);
                stmt.bindLong(24, value.numEvents);
                // isProgressUpdate is bound as a number directly rather than through a converter,
                // and readers restore it with getInt.
                stmt.bindLong(25, value.isProgressUpdate);
                // hasLargeIcon is turned into an int by the converter before binding; readers
                // reverse this with intToHasLargeIcon.
                final int _tmp_2 = __gNCSConverters.hasLargeIconToInt(value.hasLargeIcon);
                stmt.bindLong(26, _tmp_2);
                // conversationId at ?27 is only stored and read back; no query here filters on it.
                if (value.conversationId == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.conversationId);
                }
                final int _tmp_3 = __gNCSConverters.hasLargeIconToInt(value.isSuppressed);
                stmt.bindLong(28, _tmp_3);
                stmt.bindLong(29, value.numRemoteViewImages);
                // actions is flattened into one string column by the converter, and a null result
                // is stored as NULL. On read, whatever string or null comes back is handed to
                // stringToActions, so that method receives null for such rows.
                final String _tmp_4 = __gNCSConverters.actionsToString(value.actions);
                if (_tmp_4 == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp_4);
                }
                // images gets the same single-string treatment as actions, with stringToImages as
                // its reverse on read.
                final String _tmp_5 = __gNCSConverters.imagesToString(value.images);
                if (_tmp_5 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp_5);
                }
            }
        };
        // Deletion adapter used by removeNotification. handle binds the entity, runs the DELETE
        // and returns the affected row count, which removeNotification discards.
        this.__deletionAdapterOfGNCSNotificationInfo = new EntityDeletionOrUpdateAdapter<GNCSNotificationInfo>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on cacheKey alone, so removing an entity deletes every row with
                // the same cacheKey, whatever its other fields hold.
                return "DELETE FROM `notification_info` WHERE `cacheKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GNCSNotificationInfo value) {
                // A null cacheKey binds NULL, and since equality with NULL is never true in SQL,
                // such an entity deletes nothing.
                if (value.cacheKey == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.cacheKey);
                }
            }
        };
        // Statement that compiles its SQL once; acquire hands it out and release takes it back, so
        // repeated package deletes reuse the compiled form.
        this.__preparedStmtOfDeleteNotifsByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches every row of one package regardless of status or type. Example: three
                // rows with packageName p, two NEW and one REMOVED, are all deleted by one call.
                final String _query = "DELETE FROM notification_info WHERE packageName = ?";
                return _query;
            }
        };
        // Shared statement for removeNotifications, compiled on first acquire and reused after
        // that.
        this.__preparedStmtOfRemoveNotifications = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes by the type string that toNotificationType produces, which clears every
                // row of one notification type whatever its status.
                final String _query = "DELETE FROM notification_info WHERE type = ?";
                return _query;
            }
        };
        // Shared statement for removeStaleNotifications; its only parameter is the timestamp
        // cutoff.
        this.__preparedStmtOfRemoveStaleNotifications = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only REMOVED or DNS rows are eligible, and only when strictly older than the
                // cutoff. Example with cutoff 1500: REMOVED at 1000 is deleted; REMOVED at 1500
                // and DNS at 2000 are kept; NEW at 10 is kept because its status is not listed.
                final String _query = "DELETE FROM notification_info WHERE status IN ('REMOVED', 'DNS') AND statusTimestamp < ?";
                return _query;
            }
        };
    }

    // Inserts the record, or replaces an existing row that collides with it on a unique key,
    // inside a transaction of its own. Nothing is returned, so a caller that needs the stored row
    // afterwards has to read it back.
    @Override
    public void saveNotification(final GNCSNotificationInfo notifInfo) {
        // Fails fast when called from inside one of Room's suspending transactions, because this
        // method blocks the calling thread.
        __db.assertNotSuspendingTransaction();
        // Opens a transaction so the insert either commits fully or not at all. If a transaction
        // is already open on this thread, this one nests inside it, and the outer transaction
        // decides whether the change is kept.
        __db.beginTransaction();
        try {
            // insert acquires the adapter's compiled statement, runs bind for notifInfo, executes
            // the statement and releases it. An exception here skips setTransactionSuccessful
            // below, so the write is rolled back.
            __insertionAdapterOfGNCSNotificationInfo.insert(notifInfo);
            // Marks success only after the insert has returned; without this call endTransaction
            // would roll the insert back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs in every case, so the transaction is always closed. It commits if it was marked
            // successful and rolls back otherwise.
            __db.endTransaction();
        }
    }

    // Deletes the row or rows whose cacheKey equals notifInfo.cacheKey, inside its own
    // transaction. A missing row or a null key is not an error; nothing is deleted.
    @Override
    public void removeNotification(final GNCSNotificationInfo notifInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds cacheKey through the deletion adapter and runs the DELETE. The returned
            // count is dropped, so callers cannot tell whether a row existed.
            __deletionAdapterOfGNCSNotificationInfo.handle(notifInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes every stored notification of one package. The parameter is bound before the
    // transaction opens, and the shared statement is released in the same finally block that ends
    // the transaction, so it is returned even when the delete throws.
    @Override
    public void deleteNotifsByPackageName(final String packageName) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled DELETE, which has to be handed back through release; the
        // finally block below does that.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotifsByPackageName.acquire();
        int _argIndex = 1;
        // A null package binds NULL, which matches no rows because SQL equality with NULL is never
        // true; the call then commits a delete that removed nothing.
        if (packageName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, packageName);
        }
        // Binding only fills parameters, so it happens before the transaction opens; the
        // transaction covers just the execution.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which is not used here;
            // deleting zero rows is a normal outcome.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Giving the statement back in the same finally as endTransaction ensures it is
            // returned after a failed delete as well as after a successful one.
            __preparedStmtOfDeleteNotifsByPackageName.release(_stmt);
        }
    }

    // Deletes every row of the given type, whatever its status, in one transaction. The enum goes
    // through the same converter used when saving, so the bound string and the stored strings
    // match for the same value.
    @Override
    public void removeNotifications(final NotificationType type) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveNotifications.acquire();
        int _argIndex = 1;
        // Converts the enum to its stored string. A null from the converter binds NULL, and the
        // DELETE then removes nothing.
        final String _tmp = __gNCSConverters.toNotificationType(type);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveNotifications.release(_stmt);
        }
    }

    // Deletes rows that reached the REMOVED or DNS state before the cutoff time; rows in any other
    // state are kept whatever their age. The cutoff is compared with statusTimestamp, so it has to
    // use the same time base as the values stored there.
    @Override
    public void removeStaleNotifications(final long time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveStaleNotifications.acquire();
        int _argIndex = 1;
        // time is the only parameter and, being a primitive, has no null case. A cutoff of 0
        // removes only rows whose statusTimestamp is negative.
        _stmt.bindLong(_argIndex, time);
        __db.beginTransaction();
        try {
            // Deletes inside the transaction opened just above. If this throws,
            // setTransactionSuccessful is skipped and the table stays as it was.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveStaleNotifications.release(_stmt);
        }
    }

    // Returns the total of numEvents over all rows of one type, whatever their status. Example:
    // rows of that type with numEvents 2, 3 and 5 give 10.
    @Override
    public int getNumberOfEvents(final NotificationType type) {
        // An aggregate without GROUP BY produces exactly one row even when no rows match; in that
        // case SUM yields NULL rather than 0.
        final String _sql = "SELECT SUM(numEvents) FROM notification_info WHERE type = ?";
        // Takes a pooled query object sized for one argument; release in the finally block returns
        // it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp = __gNCSConverters.toNotificationType(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query synchronously. false asks for no copy of the cursor, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Guards the read of the single aggregate row; a cursor with no rows falls back to 0.
            if (_cursor.moveToFirst()) {
                // Reads the aggregate from column 0 of that single row, the only column the SELECT
                // produces.
                _result = _cursor.getInt(0);
            } else {
                // Fallback for a cursor with no rows, so the caller gets 0 rather than an
                // exception.
                _result = 0;
            }
            return _result;
        } finally {
            // Both calls run even when reading throws, so neither the cursor nor the pooled query
            // object is left open.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row whose status is REMOVED, as new objects in the order SQLite yields them.
    // The list is empty, not null, when none match.
    @Override
    public List<GNCSNotificationInfo> getRemovedNotifications() {
        // The literal is compared with the text toNotificationStatus stored, so this filter finds
        // only rows whose status converted to exactly 'REMOVED' when they were saved.
        final String _sql = "SELECT * FROM notification_info WHERE status = 'REMOVED'";
        // Zero arguments, because the filter is a literal and nothing needs binding before the
        // query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The query runs synchronously on the calling thread. The cursor it returns belongs to
        // this method and is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. A missing column throws here, before any object is built, rather than part-way
            // through the list.
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfPositiveAction = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
            final int _cursorIndexOfNegativeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
            final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
            final int _cursorIndexOfPositiveActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
            final int _cursorIndexOfNegativeActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
            final int _cursorIndexOfNotificationFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
            final int _cursorIndexOfEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
            final int _cursorIndexOfExtraFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfNumEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
            final int _cursorIndexOfIsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
            final int _cursorIndexOfHasLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfIsSuppressed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
            final int _cursorIndexOfNumRemoteViewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemoteViewImages");
            final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            // The list is presized to the cursor's row count, so adding one object per row never
            // has to grow it.
            final List<GNCSNotificationInfo> _result = new ArrayList<GNCSNotificationInfo>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // and an empty result goes straight to the return.
            while (_cursor.moveToNext()) {
                final GNCSNotificationInfo _item;
                // A fresh object per row, so callers get independent instances; changing one
                // affects neither the database nor other results.
                _item = new GNCSNotificationInfo();
                final String _tmp;
                // Reference columns are checked with isNull first so that a stored NULL becomes a
                // Java null; primitive columns below are read directly with getLong or getInt.
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                // The status text, or null, goes back through the converter to rebuild the
                // in-memory status.
                _item.status = __gNCSConverters.fromNotificationStatusValue(_tmp);
                // The primitive timestamp column is read straight into the long field.
                _item.statusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _item.subTitle = null;
                } else {
                    _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.message = null;
                } else {
                    _item.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
                    _item.positiveAction = null;
                } else {
                    _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction);
                }
                if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
                    _item.negativeAction = null;
                } else {
                    _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item.phoneNumber = null;
                } else {
                    _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _item.cacheKey = null;
                } else {
                    _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                // cacheId is read as a long, matching how it was bound.
                _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
                if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
                    _item.notificationKey = null;
                } else {
                    _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfGroupKey)) {
                    _item.groupKey = null;
                } else {
                    _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                // type is decoded the same way as status, from its stored string or null.
                _item.type = __gNCSConverters.fromNotificationTypeValue(_tmp_1);
                _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                _item.when = _cursor.getLong(_cursorIndexOfWhen);
                _item.positiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex);
                _item.negativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex);
                _item.notificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags);
                _item.eventFlags = _cursor.getInt(_cursorIndexOfEventFlags);
                _item.extraFlags = _cursor.getInt(_cursorIndexOfExtraFlags);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _item.numEvents = _cursor.getInt(_cursorIndexOfNumEvents);
                _item.isProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasLargeIcon);
                // The stored integer is turned back into hasLargeIcon by intToHasLargeIcon, the
                // converter's reverse of hasLargeIconToInt.
                _item.hasLargeIcon = __gNCSConverters.intToHasLargeIcon(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _item.conversationId = null;
                } else {
                    _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSuppressed);
                _item.isSuppressed = __gNCSConverters.intToHasLargeIcon(_tmp_3);
                _item.numRemoteViewImages = _cursor.getInt(_cursorIndexOfNumRemoteViewImages);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfActions)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfActions);
                }
                // Actions are rebuilt from the single stored string; a NULL column passes null to
                // the converter.
                _item.actions = __gNCSConverters.stringToActions(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                }
                // Images are rebuilt the same way, from their own string column.
                _item.images = __gNCSConverters.stringToImages(_tmp_5);
                _result.add(_item);
            }
            // The returned list is built fresh on each call; this class keeps no cache of results.
            return _result;
        } finally {
            // The cursor is closed and the query released even if a converter or a column lookup
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one record by cacheKey and returns it, or null when no row matches. If more than
    // one row carries the key, only the first row the cursor yields is returned.
    @Override
    public GNCSNotificationInfo getNotification(final String cacheKey) {
        final String _sql = "SELECT * FROM notification_info WHERE cacheKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, which no row equals, so the method returns null.
        if (cacheKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cacheKey);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is read at most one row deep; any further rows stay unread until it is
        // closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same by-name index lookup as in the list readers runs even when the cursor turns
            // out to be empty, so a missing column throws instead of the method returning null.
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfPositiveAction = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
            final int _cursorIndexOfNegativeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
            final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
            final int _cursorIndexOfPositiveActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
            final int _cursorIndexOfNegativeActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
            final int _cursorIndexOfNotificationFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
            final int _cursorIndexOfEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
            final int _cursorIndexOfExtraFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfNumEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
            final int _cursorIndexOfIsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
            final int _cursorIndexOfHasLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfIsSuppressed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
            final int _cursorIndexOfNumRemoteViewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemoteViewImages");
            final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final GNCSNotificationInfo _result;
            // moveToFirst selects the first row only; any further rows in the cursor are ignored.
            if (_cursor.moveToFirst()) {
                // The object is created only when a row exists, so the not-found path allocates
                // nothing.
                _result = new GNCSNotificationInfo();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.status = __gNCSConverters.fromNotificationStatusValue(_tmp);
                _result.statusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.title = null;
                } else {
                    _result.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _result.subTitle = null;
                } else {
                    _result.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _result.message = null;
                } else {
                    _result.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
                    _result.positiveAction = null;
                } else {
                    _result.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction);
                }
                if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
                    _result.negativeAction = null;
                } else {
                    _result.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _result.phoneNumber = null;
                } else {
                    _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _result.cacheKey = null;
                } else {
                    _result.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                _result.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
                if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
                    _result.notificationKey = null;
                } else {
                    _result.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.packageName = null;
                } else {
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfGroupKey)) {
                    _result.groupKey = null;
                } else {
                    _result.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                _result.type = __gNCSConverters.fromNotificationTypeValue(_tmp_1);
                _result.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                _result.when = _cursor.getLong(_cursorIndexOfWhen);
                _result.positiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex);
                _result.negativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex);
                _result.notificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags);
                _result.eventFlags = _cursor.getInt(_cursorIndexOfEventFlags);
                _result.extraFlags = _cursor.getInt(_cursorIndexOfExtraFlags);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _result.category = null;
                } else {
                    _result.category = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.priority = _cursor.getInt(_cursorIndexOfPriority);
                _result.numEvents = _cursor.getInt(_cursorIndexOfNumEvents);
                _result.isProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasLargeIcon);
                _result.hasLargeIcon = __gNCSConverters.intToHasLargeIcon(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _result.conversationId = null;
                } else {
                    _result.conversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSuppressed);
                _result.isSuppressed = __gNCSConverters.intToHasLargeIcon(_tmp_3);
                _result.numRemoteViewImages = _cursor.getInt(_cursorIndexOfNumRemoteViewImages);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfActions)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfActions);
                }
                _result.actions = __gNCSConverters.stringToActions(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                }
                _result.images = __gNCSConverters.stringToImages(_tmp_5);
            } else {
                // No matching row: null is the signal to the caller, so callers have to check for
                // it before using the result.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the found and the not-found path.
            _cursor.close();
            _statement.release();
        }
    }

    // Same single-row lookup as the cacheKey overload, but keyed on the numeric cacheId; returns
    // null when no row matches.
    @Override
    public GNCSNotificationInfo getNotification(final long cacheId) {
        final String _sql = "SELECT * FROM notification_info WHERE cacheId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // cacheId is a primitive, so there is no null branch. Any long value is bound as it is,
        // and a value that no row holds yields null.
        _statement.bindLong(_argIndex, cacheId);
        __db.assertNotSuspendingTransaction();
        // Executes the lookup without copying the cursor; the result is mapped directly from it
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfPositiveAction = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
            final int _cursorIndexOfNegativeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
            final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
            final int _cursorIndexOfPositiveActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
            final int _cursorIndexOfNegativeActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
            final int _cursorIndexOfNotificationFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
            final int _cursorIndexOfEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
            final int _cursorIndexOfExtraFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfNumEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
            final int _cursorIndexOfIsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
            final int _cursorIndexOfHasLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfIsSuppressed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
            final int _cursorIndexOfNumRemoteViewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemoteViewImages");
            final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final GNCSNotificationInfo _result;
            // Only the first matching row is mapped. Example: if two rows shared cacheId 7, only
            // the first one the cursor returns would come back.
            if (_cursor.moveToFirst()) {
                _result = new GNCSNotificationInfo();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.status = __gNCSConverters.fromNotificationStatusValue(_tmp);
                _result.statusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.title = null;
                } else {
                    _result.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _result.subTitle = null;
                } else {
                    _result.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _result.message = null;
                } else {
                    _result.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
                    _result.positiveAction = null;
                } else {
                    _result.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction);
                }
                if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
                    _result.negativeAction = null;
                } else {
                    _result.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _result.phoneNumber = null;
                } else {
                    _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _result.cacheKey = null;
                } else {
                    _result.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                _result.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
                if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
                    _result.notificationKey = null;
                } else {
                    _result.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.packageName = null;
                } else {
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfGroupKey)) {
                    _result.groupKey = null;
                } else {
                    _result.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                _result.type = __gNCSConverters.fromNotificationTypeValue(_tmp_1);
                _result.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                _result.when = _cursor.getLong(_cursorIndexOfWhen);
                _result.positiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex);
                _result.negativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex);
                _result.notificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags);
                _result.eventFlags = _cursor.getInt(_cursorIndexOfEventFlags);
                _result.extraFlags = _cursor.getInt(_cursorIndexOfExtraFlags);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _result.category = null;
                } else {
                    _result.category = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.priority = _cursor.getInt(_cursorIndexOfPriority);
                _result.numEvents = _cursor.getInt(_cursorIndexOfNumEvents);
                _result.isProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasLargeIcon);
                _result.hasLargeIcon = __gNCSConverters.intToHasLargeIcon(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _result.conversationId = null;
                } else {
                    _result.conversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSuppressed);
                _result.isSuppressed = __gNCSConverters.intToHasLargeIcon(_tmp_3);
                _result.numRemoteViewImages = _cursor.getInt(_cursorIndexOfNumRemoteViewImages);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfActions)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfActions);
                }
                _result.actions = __gNCSConverters.stringToActions(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                }
                _result.images = __gNCSConverters.stringToImages(_tmp_5);
            } else {
                // null when the id is unused, for example any id above the current maximum stored
                // cacheId.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row whose status is NEW, NEW_SILENT or UPDATED, across all types and packages.
    // Rows in REMOVED, DNS or any other status are left out.
    @Override
    public List<GNCSNotificationInfo> getActiveNotifications() {
        // The three literals have to equal the strings toNotificationStatus writes for those
        // states. Example: a row stored with 'NEW_SILENT' is returned and one stored with
        // 'REMOVED' is not.
        final String _sql = "SELECT * FROM notification_info WHERE status IN ('NEW', 'NEW_SILENT', 'UPDATED')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The index lookups repeat on each call, costing one name search per column before the
            // first row is read.
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfPositiveAction = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
            final int _cursorIndexOfNegativeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
            final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
            final int _cursorIndexOfPositiveActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
            final int _cursorIndexOfNegativeActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
            final int _cursorIndexOfNotificationFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
            final int _cursorIndexOfEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
            final int _cursorIndexOfExtraFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfNumEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
            final int _cursorIndexOfIsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
            final int _cursorIndexOfHasLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfIsSuppressed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
            final int _cursorIndexOfNumRemoteViewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemoteViewImages");
            final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            // Presized from the cursor count; an empty table gives an empty list.
            final List<GNCSNotificationInfo> _result = new ArrayList<GNCSNotificationInfo>(_cursor.getCount());
            // Without an ORDER BY the row order is whatever SQLite produces, so callers that need
            // a particular sequence have to sort.
            while (_cursor.moveToNext()) {
                final GNCSNotificationInfo _item;
                _item = new GNCSNotificationInfo();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.status = __gNCSConverters.fromNotificationStatusValue(_tmp);
                _item.statusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _item.subTitle = null;
                } else {
                    _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.message = null;
                } else {
                    _item.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
                    _item.positiveAction = null;
                } else {
                    _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction);
                }
                if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
                    _item.negativeAction = null;
                } else {
                    _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item.phoneNumber = null;
                } else {
                    _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _item.cacheKey = null;
                } else {
                    _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
                if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
                    _item.notificationKey = null;
                } else {
                    _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfGroupKey)) {
                    _item.groupKey = null;
                } else {
                    _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                _item.type = __gNCSConverters.fromNotificationTypeValue(_tmp_1);
                _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                _item.when = _cursor.getLong(_cursorIndexOfWhen);
                _item.positiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex);
                _item.negativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex);
                _item.notificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags);
                _item.eventFlags = _cursor.getInt(_cursorIndexOfEventFlags);
                _item.extraFlags = _cursor.getInt(_cursorIndexOfExtraFlags);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _item.numEvents = _cursor.getInt(_cursorIndexOfNumEvents);
                _item.isProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasLargeIcon);
                _item.hasLargeIcon = __gNCSConverters.intToHasLargeIcon(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _item.conversationId = null;
                } else {
                    _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSuppressed);
                _item.isSuppressed = __gNCSConverters.intToHasLargeIcon(_tmp_3);
                _item.numRemoteViewImages = _cursor.getInt(_cursorIndexOfNumRemoteViewImages);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfActions)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfActions);
                }
                _item.actions = __gNCSConverters.stringToActions(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                }
                _item.images = __gNCSConverters.stringToImages(_tmp_5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row of one type, in any status. A type that the converter maps to null matches
    // nothing and yields an empty list.
    @Override
    public List<GNCSNotificationInfo> getNotifications(final NotificationType type) {
        final String _sql = "SELECT * FROM notification_info WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Converts the enum with the same toNotificationType used when saving, so the bound text
        // equals the stored text for the same enum value.
        final String _tmp = __gNCSConverters.toNotificationType(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the filtered query synchronously; the bound query object stays checked out until
        // the finally block releases it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfPositiveAction = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
            final int _cursorIndexOfNegativeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
            final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
            final int _cursorIndexOfPositiveActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
            final int _cursorIndexOfNegativeActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
            final int _cursorIndexOfNotificationFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
            final int _cursorIndexOfEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
            final int _cursorIndexOfExtraFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfNumEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
            final int _cursorIndexOfIsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
            final int _cursorIndexOfHasLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfIsSuppressed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
            final int _cursorIndexOfNumRemoteViewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemoteViewImages");
            final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final List<GNCSNotificationInfo> _result = new ArrayList<GNCSNotificationInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GNCSNotificationInfo _item;
                _item = new GNCSNotificationInfo();
                // Temporaries start at _tmp_1 here because _tmp already holds the bound type
                // string; the row mapping is otherwise the same as in the other readers.
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.status = __gNCSConverters.fromNotificationStatusValue(_tmp_1);
                _item.statusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _item.subTitle = null;
                } else {
                    _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.message = null;
                } else {
                    _item.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
                    _item.positiveAction = null;
                } else {
                    _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction);
                }
                if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
                    _item.negativeAction = null;
                } else {
                    _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item.phoneNumber = null;
                } else {
                    _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _item.cacheKey = null;
                } else {
                    _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
                if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
                    _item.notificationKey = null;
                } else {
                    _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfGroupKey)) {
                    _item.groupKey = null;
                } else {
                    _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);
                }
                _item.type = __gNCSConverters.fromNotificationTypeValue(_tmp_2);
                _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                _item.when = _cursor.getLong(_cursorIndexOfWhen);
                _item.positiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex);
                _item.negativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex);
                _item.notificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags);
                _item.eventFlags = _cursor.getInt(_cursorIndexOfEventFlags);
                _item.extraFlags = _cursor.getInt(_cursorIndexOfExtraFlags);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _item.numEvents = _cursor.getInt(_cursorIndexOfNumEvents);
                _item.isProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasLargeIcon);
                _item.hasLargeIcon = __gNCSConverters.intToHasLargeIcon(_tmp_3);
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _item.conversationId = null;
                } else {
                    _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsSuppressed);
                _item.isSuppressed = __gNCSConverters.intToHasLargeIcon(_tmp_4);
                _item.numRemoteViewImages = _cursor.getInt(_cursorIndexOfNumRemoteViewImages);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfActions)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfActions);
                }
                _item.actions = __gNCSConverters.stringToActions(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfImages);
                }
                _item.images = __gNCSConverters.stringToImages(_tmp_6);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every stored row, whatever its type or status, ordered by the when column ascending.
    @Override
    public List<GNCSNotificationInfo> getAllNotifications() {
        // when is backquoted because it is an SQL keyword; without the quotes the statement would
        // not parse. Example: rows with when 300, 100 and 200 come back as 100, 200, 300, and rows
        // with equal when have no fixed order between them.
        final String _sql = "SELECT * FROM notification_info ORDER BY `when`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfPositiveAction = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
            final int _cursorIndexOfNegativeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
            final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
            final int _cursorIndexOfPositiveActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
            final int _cursorIndexOfNegativeActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
            final int _cursorIndexOfNotificationFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
            final int _cursorIndexOfEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
            final int _cursorIndexOfExtraFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfNumEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
            final int _cursorIndexOfIsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
            final int _cursorIndexOfHasLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfIsSuppressed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
            final int _cursorIndexOfNumRemoteViewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemoteViewImages");
            final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            // No LIMIT is applied, so the list holds one object for every row in the table.
            final List<GNCSNotificationInfo> _result = new ArrayList<GNCSNotificationInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GNCSNotificationInfo _item;
                _item = new GNCSNotificationInfo();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.status = __gNCSConverters.fromNotificationStatusValue(_tmp);
                _item.statusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _item.subTitle = null;
                } else {
                    _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.message = null;
                } else {
                    _item.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
                    _item.positiveAction = null;
                } else {
                    _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction);
                }
                if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
                    _item.negativeAction = null;
                } else {
                    _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item.phoneNumber = null;
                } else {
                    _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _item.cacheKey = null;
                } else {
                    _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
                if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
                    _item.notificationKey = null;
                } else {
                    _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfGroupKey)) {
                    _item.groupKey = null;
                } else {
                    _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                _item.type = __gNCSConverters.fromNotificationTypeValue(_tmp_1);
                _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                // when is read back as the same long the ORDER BY sorted on, so the returned list
                // is non-decreasing in this field.
                _item.when = _cursor.getLong(_cursorIndexOfWhen);
                _item.positiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex);
                _item.negativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex);
                _item.notificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags);
                _item.eventFlags = _cursor.getInt(_cursorIndexOfEventFlags);
                _item.extraFlags = _cursor.getInt(_cursorIndexOfExtraFlags);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _item.numEvents = _cursor.getInt(_cursorIndexOfNumEvents);
                _item.isProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasLargeIcon);
                _item.hasLargeIcon = __gNCSConverters.intToHasLargeIcon(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _item.conversationId = null;
                } else {
                    _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSuppressed);
                _item.isSuppressed = __gNCSConverters.intToHasLargeIcon(_tmp_3);
                _item.numRemoteViewImages = _cursor.getInt(_cursorIndexOfNumRemoteViewImages);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfActions)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfActions);
                }
                _item.actions = __gNCSConverters.stringToActions(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                }
                _item.images = __gNCSConverters.stringToImages(_tmp_5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Active rows of one type. Both the type parameter and the fixed status set must match, so the
    // result is the overlap of getNotifications(type) and getActiveNotifications().
    @Override
    public List<GNCSNotificationInfo> getActiveNotifications(final NotificationType type) {
        // Example for type T: a NEW row of T is returned; a REMOVED row of T and a NEW row of
        // another type are not.
        final String _sql = "SELECT * FROM notification_info WHERE type = ? AND status IN ('NEW', 'NEW_SILENT', 'UPDATED')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The type is converted before binding, so a null converter result makes the whole query
        // return an empty list.
        final String _tmp = __gNCSConverters.toNotificationType(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfPositiveAction = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
            final int _cursorIndexOfNegativeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
            final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
            final int _cursorIndexOfPositiveActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
            final int _cursorIndexOfNegativeActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
            final int _cursorIndexOfNotificationFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
            final int _cursorIndexOfEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
            final int _cursorIndexOfExtraFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfNumEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
            final int _cursorIndexOfIsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
            final int _cursorIndexOfHasLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfIsSuppressed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
            final int _cursorIndexOfNumRemoteViewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemoteViewImages");
            final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            // Presized from the row count; an empty list comes back when nothing matches.
            final List<GNCSNotificationInfo> _result = new ArrayList<GNCSNotificationInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GNCSNotificationInfo _item;
                _item = new GNCSNotificationInfo();
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.status = __gNCSConverters.fromNotificationStatusValue(_tmp_1);
                _item.statusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _item.subTitle = null;
                } else {
                    _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.message = null;
                } else {
                    _item.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
                    _item.positiveAction = null;
                } else {
                    _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction);
                }
                if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
                    _item.negativeAction = null;
                } else {
                    _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item.phoneNumber = null;
                } else {
                    _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _item.cacheKey = null;
                } else {
                    _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
                if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
                    _item.notificationKey = null;
                } else {
                    _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfGroupKey)) {
                    _item.groupKey = null;
                } else {
                    _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);
                }
                // For every returned item the stored type text equals the bound text, because the
                // WHERE clause compared them.
                _item.type = __gNCSConverters.fromNotificationTypeValue(_tmp_2);
                _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                _item.when = _cursor.getLong(_cursorIndexOfWhen);
                _item.positiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex);
                _item.negativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex);
                _item.notificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags);
                _item.eventFlags = _cursor.getInt(_cursorIndexOfEventFlags);
                _item.extraFlags = _cursor.getInt(_cursorIndexOfExtraFlags);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _item.numEvents = _cursor.getInt(_cursorIndexOfNumEvents);
                _item.isProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasLargeIcon);
                _item.hasLargeIcon = __gNCSConverters.intToHasLargeIcon(_tmp_3);
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _item.conversationId = null;
                } else {
                    _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsSuppressed);
                _item.isSuppressed = __gNCSConverters.intToHasLargeIcon(_tmp_4);
                _item.numRemoteViewImages = _cursor.getInt(_cursorIndexOfNumRemoteViewImages);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfActions)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfActions);
                }
                _item.actions = __gNCSConverters.stringToActions(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfImages);
                }
                _item.images = __gNCSConverters.stringToImages(_tmp_6);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Active rows whose category column equals categoryId exactly; category is matched as raw
    // text, with no converter.
    @Override
    public List<GNCSNotificationInfo> getActiveNotificationsOfCategory(final String categoryId) {
        // The comparison uses SQLite's default text equality, which is case-sensitive, so 'msg'
        // and 'MSG' count as different categories here.
        final String _sql = "SELECT * FROM notification_info WHERE category = ? AND status IN ('NEW', 'NEW_SILENT', 'UPDATED')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null categoryId binds NULL and returns an empty list, even when rows with a NULL
        // category exist, because equality with NULL is never true.
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoryId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfPositiveAction = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
            final int _cursorIndexOfNegativeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
            final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
            final int _cursorIndexOfPositiveActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
            final int _cursorIndexOfNegativeActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
            final int _cursorIndexOfNotificationFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
            final int _cursorIndexOfEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
            final int _cursorIndexOfExtraFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfNumEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
            final int _cursorIndexOfIsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
            final int _cursorIndexOfHasLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfIsSuppressed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
            final int _cursorIndexOfNumRemoteViewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemoteViewImages");
            final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final List<GNCSNotificationInfo> _result = new ArrayList<GNCSNotificationInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GNCSNotificationInfo _item;
                _item = new GNCSNotificationInfo();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.status = __gNCSConverters.fromNotificationStatusValue(_tmp);
                _item.statusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _item.subTitle = null;
                } else {
                    _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.message = null;
                } else {
                    _item.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
                    _item.positiveAction = null;
                } else {
                    _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction);
                }
                if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
                    _item.negativeAction = null;
                } else {
                    _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item.phoneNumber = null;
                } else {
                    _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _item.cacheKey = null;
                } else {
                    _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
                if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
                    _item.notificationKey = null;
                } else {
                    _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfGroupKey)) {
                    _item.groupKey = null;
                } else {
                    _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                _item.type = __gNCSConverters.fromNotificationTypeValue(_tmp_1);
                _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                _item.when = _cursor.getLong(_cursorIndexOfWhen);
                _item.positiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex);
                _item.negativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex);
                _item.notificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags);
                _item.eventFlags = _cursor.getInt(_cursorIndexOfEventFlags);
                _item.extraFlags = _cursor.getInt(_cursorIndexOfExtraFlags);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    // category is read back from the row, so each returned item carries exactly
                    // the text that matched categoryId.
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _item.numEvents = _cursor.getInt(_cursorIndexOfNumEvents);
                _item.isProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasLargeIcon);
                _item.hasLargeIcon = __gNCSConverters.intToHasLargeIcon(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _item.conversationId = null;
                } else {
                    _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSuppressed);
                _item.isSuppressed = __gNCSConverters.intToHasLargeIcon(_tmp_3);
                _item.numRemoteViewImages = _cursor.getInt(_cursorIndexOfNumRemoteViewImages);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfActions)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfActions);
                }
                _item.actions = __gNCSConverters.stringToActions(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                }
                _item.images = __gNCSConverters.stringToImages(_tmp_5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // All rows of one package, active or not. The WHERE clause is the same one
    // deleteNotifsByPackageName uses, so this shows the rows that delete would remove at that
    // moment.
    @Override
    public List<GNCSNotificationInfo> getNotificationsByPackage(final String packageName) {
        final String _sql = "SELECT * FROM notification_info WHERE packageName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null package binds NULL and matches nothing, so rows saved with a null packageName
        // never appear here.
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfPositiveAction = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
            final int _cursorIndexOfNegativeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
            final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
            final int _cursorIndexOfPositiveActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
            final int _cursorIndexOfNegativeActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
            final int _cursorIndexOfNotificationFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
            final int _cursorIndexOfEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
            final int _cursorIndexOfExtraFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfNumEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
            final int _cursorIndexOfIsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
            final int _cursorIndexOfHasLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfIsSuppressed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
            final int _cursorIndexOfNumRemoteViewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemoteViewImages");
            final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final List<GNCSNotificationInfo> _result = new ArrayList<GNCSNotificationInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GNCSNotificationInfo _item;
                _item = new GNCSNotificationInfo();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.status = __gNCSConverters.fromNotificationStatusValue(_tmp);
                _item.statusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _item.subTitle = null;
                } else {
                    _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.message = null;
                } else {
                    _item.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
                    _item.positiveAction = null;
                } else {
                    _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction);
                }
                if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
                    _item.negativeAction = null;
                } else {
                    _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item.phoneNumber = null;
                } else {
                    _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _item.cacheKey = null;
                } else {
                    _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
                if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
                    _item.notificationKey = null;
                } else {
                    _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    // packageName is read from the row rather than copied from the argument, so it
                    // holds the stored text.
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfGroupKey)) {
                    _item.groupKey = null;
                } else {
                    _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                _item.type = __gNCSConverters.fromNotificationTypeValue(_tmp_1);
                _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                _item.when = _cursor.getLong(_cursorIndexOfWhen);
                _item.positiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex);
                _item.negativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex);
                _item.notificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags);
                _item.eventFlags = _cursor.getInt(_cursorIndexOfEventFlags);
                _item.extraFlags = _cursor.getInt(_cursorIndexOfExtraFlags);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _item.numEvents = _cursor.getInt(_cursorIndexOfNumEvents);
                _item.isProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasLargeIcon);
                _item.hasLargeIcon = __gNCSConverters.intToHasLargeIcon(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _item.conversationId = null;
                } else {
                    _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSuppressed);
                _item.isSuppressed = __gNCSConverters.intToHasLargeIcon(_tmp_3);
                _item.numRemoteViewImages = _cursor.getInt(_cursorIndexOfNumRemoteViewImages);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfActions)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfActions);
                }
                _item.actions = __gNCSConverters.stringToActions(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                }
                _item.images = __gNCSConverters.stringToImages(_tmp_5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // All rows sharing one groupKey, in any status; getNotificationCountByGroup counts the same
    // set of rows.
    @Override
    public List<GNCSNotificationInfo> getNotificationsByGroup(final String groupKey) {
        final String _sql = "SELECT * FROM notification_info WHERE groupKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null groupKey returns an empty list; rows stored with a NULL groupKey cannot be
        // reached through this query.
        if (groupKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfPositiveAction = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
            final int _cursorIndexOfNegativeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
            final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
            final int _cursorIndexOfPositiveActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
            final int _cursorIndexOfNegativeActionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
            final int _cursorIndexOfNotificationFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
            final int _cursorIndexOfEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
            final int _cursorIndexOfExtraFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfNumEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
            final int _cursorIndexOfIsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
            final int _cursorIndexOfHasLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfIsSuppressed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
            final int _cursorIndexOfNumRemoteViewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemoteViewImages");
            final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final List<GNCSNotificationInfo> _result = new ArrayList<GNCSNotificationInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GNCSNotificationInfo _item;
                _item = new GNCSNotificationInfo();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.status = __gNCSConverters.fromNotificationStatusValue(_tmp);
                _item.statusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _item.subTitle = null;
                } else {
                    _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.message = null;
                } else {
                    _item.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
                    _item.positiveAction = null;
                } else {
                    _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction);
                }
                if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
                    _item.negativeAction = null;
                } else {
                    _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item.phoneNumber = null;
                } else {
                    _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _item.cacheKey = null;
                } else {
                    _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
                if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
                    _item.notificationKey = null;
                } else {
                    _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfGroupKey)) {
                    _item.groupKey = null;
                } else {
                    // groupKey is read back from the row and equals the bound key for every
                    // returned item.
                    _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                _item.type = __gNCSConverters.fromNotificationTypeValue(_tmp_1);
                _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                _item.when = _cursor.getLong(_cursorIndexOfWhen);
                _item.positiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex);
                _item.negativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex);
                _item.notificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags);
                _item.eventFlags = _cursor.getInt(_cursorIndexOfEventFlags);
                _item.extraFlags = _cursor.getInt(_cursorIndexOfExtraFlags);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _item.numEvents = _cursor.getInt(_cursorIndexOfNumEvents);
                _item.isProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasLargeIcon);
                _item.hasLargeIcon = __gNCSConverters.intToHasLargeIcon(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _item.conversationId = null;
                } else {
                    _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSuppressed);
                _item.isSuppressed = __gNCSConverters.intToHasLargeIcon(_tmp_3);
                _item.numRemoteViewImages = _cursor.getInt(_cursorIndexOfNumRemoteViewImages);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfActions)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfActions);
                }
                _item.actions = __gNCSConverters.stringToActions(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                }
                _item.images = __gNCSConverters.stringToImages(_tmp_5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the largest cacheId in the table, read as an int.
    @Override
    public int getMaxCacheId() {
        // MAX over the whole table returns one row. Example: cacheIds 4, 9 and 7 give 9. On an
        // empty table that single value is NULL.
        final String _sql = "SELECT MAX(cacheId) FROM notification_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate always yields one row, so the 0 fallback below only covers a cursor
            // that unexpectedly has no rows.
            if (_cursor.moveToFirst()) {
                // Reads the single aggregate value from column 0.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts the rows that share one groupKey, in any status; returns 0 when none match.
    @Override
    public int getNotificationCountByGroup(final String groupKey) {
        // COUNT(*) yields 0, not NULL, when nothing matches, so the single row always holds a
        // number. Example: three rows with groupKey g give 3.
        final String _sql = "SELECT COUNT(*) FROM notification_info WHERE groupKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null groupKey binds NULL, so the count is 0 even when rows with a NULL groupKey exist.
        if (groupKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupKey);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the count synchronously; only one row with one column comes back.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Reads the one aggregate row; the 0 branch covers only an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports that no type converters have to be supplied from outside. GNCSConverters is created
    // directly in a field of this class rather than being supplied by the database.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
