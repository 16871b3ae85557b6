/*
 * Keeps notification records in a Room database as a single shared instance that callers must
 * create with init before getInstance will return it. The database stores rows of the
 * notification_info table, keyed by cacheKey, for the GNCSNotificationInfo entity. Each migration
 * class rebuilds that table in four steps: create a temp table with the new schema, copy the kept
 * columns across, drop the old table, then rename the temp table. Room chains these migrations
 * from the stored version toward the target version, and fallbackToDestructiveMigration drops and
 * recreates the tables whenever no complete chain exists.
 */
package com.garmin.android.gncs.persistence;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garmin.android.gncs.GNCSNotificationInfo;

import java.util.ArrayList;

/**
 * Room checks the schema left by the migrations against the GNCSNotificationInfo entity at version
 * 15, and GNCSConverters handles the entity fields that SQLite cannot store directly.
 */
@Database(entities = {GNCSNotificationInfo.class}, version = 15)
@TypeConverters({GNCSConverters.class})
public abstract class GNCSNotificationDatabase extends RoomDatabase {

    // volatile makes sure a thread that reads a non-null value in the unsynchronized check also
    // sees the fully built database.
    private static volatile GNCSNotificationDatabase instance;

    /** Singleton entry point. */
    @NonNull
    public static GNCSNotificationDatabase getInstance() {
        // getInstance never creates the database, so any call before init fails here with
        // IllegalStateException rather than returning null.
        if (instance == null) {
            throw new IllegalStateException("must call init before obtaining instance");
        }

        return instance;
    }

    /** Builds the singleton instance if it does not exist yet. */
    public static void init(@NonNull Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from building two
        // databases. Repeat calls are no-ops even with a different context.
        if (instance == null) {
            synchronized (GNCSNotificationDatabase.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's, so the singleton
                    // does not hold a shorter-lived context. allowMainThreadQueries lets DAO calls
                    // run on the UI thread. Room opens the file, and runs any migration, on first
                    // access rather than in build.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            GNCSNotificationDatabase.class, DATABASE_NAME)
                            .addMigrations(new Migration1To2())
                            .addMigrations(new Migration2To3())
                            .addMigrations(new Migration6To7())
                            .addMigrations(new Migration7To8())
                            .addMigrations(new Migration8To9())
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
    }

    /** DAO accessor. */
    @NonNull
    public abstract GNCSNotificationDAO notificationDAO();

    /** Migrator. */
    public static class Migration1To2 extends Migration {
        /**
         * The two constructor arguments are the start and end schema versions that Room uses to
         * place this step in a chain.
         */
        public Migration1To2() {
            super(1, 2);
        }

        /**
         * Room calls migrate while upgrading an existing file from version 1. An exception from
         * any statement leaves the upgrade uncommitted.
         */
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // rebuild the table with the version 2 schema
            database.execSQL("CREATE TABLE notification_info_temp (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, "
                    + "`title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, "
                    + "`phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, "
                    + "`notificationId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, "
                    + "`groupKey` TEXT, `overrideGroupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, "
                    + "`when` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, "
                    + "`positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, "
                    + "`notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, "
                    + "`extraFlags` INTEGER NOT NULL, `category` TEXT, "
                    + "`priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, "
                    + "`isGroup` INTEGER NOT NULL, `tickerText` TEXT, `actions` TEXT, "
                    + "PRIMARY KEY(`cacheKey`))");

            // Both column lists name the same columns in the same order, so each value lands in
            // the matching column. A plain INSERT stops the whole migration if a source row has a
            // null in a NOT NULL column or repeats a cacheKey.
            database.execSQL("INSERT INTO notification_info_temp (status, statusTimestamp, title, subTitle, "
                    + "message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationId, notificationKey, packageName, "
                    + "groupKey, overrideGroupKey, type, postTime, `when`, visibility, positiveActionIndex, negativeActionIndex, "
                    + "notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, tickerText, actions) "
                    + "SELECT status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, "
                    + "cacheKey, cacheId, notificationId, notificationKey, packageName, groupKey, overrideGroupKey, type, postTime, "
                    + "`when`, visibility, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, "
                    + "category, priority, numEvents, isGroup, tickerText, actions FROM notification_info");

            // The old table is dropped only after its rows are copied, and it must be gone before
            // the rename because the temp table takes its name.
            database.execSQL("DROP TABLE notification_info");

            database.execSQL("ALTER TABLE notification_info_temp RENAME TO notification_info");
        }
    }

    // Upgrades a version 2 table to version 3, adding a nullable tag column.
    public static class Migration2To3 extends Migration {
        public Migration2To3() {
            super(2, 3);
        }

        /**
         * The copy keeps every existing column and adds tag, which has no source value.
         */
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // added a "tag" column
            database.execSQL("CREATE TABLE notification_info_temp (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, "
                    + "`title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, "
                    + "`phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, "
                    + "`notificationId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, `tag` TEXT, "
                    + "`groupKey` TEXT, `overrideGroupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, "
                    + "`when` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, "
                    + "`positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, "
                    + "`notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, "
                    + "`extraFlags` INTEGER NOT NULL, `category` TEXT, "
                    + "`priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, "
                    + "`isGroup` INTEGER NOT NULL, `tickerText` TEXT, `actions` TEXT, "
                    + "PRIMARY KEY(`cacheKey`))");

            // The literal NULL in the SELECT list sits in the same position as tag in the INSERT
            // list, so every copied row starts with no tag.
            database.execSQL("INSERT INTO notification_info_temp (status, statusTimestamp, title, subTitle, "
                    + "message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationId, notificationKey, packageName, tag, "
                    + "groupKey, overrideGroupKey, type, postTime, `when`, visibility, positiveActionIndex, negativeActionIndex, "
                    + "notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, tickerText, actions) "
                    + "SELECT status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, "
                    + "cacheKey, cacheId, notificationId, notificationKey, packageName, NULL, groupKey, overrideGroupKey, type, postTime, "
                    + "`when`, visibility, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, "
                    + "category, priority, numEvents, isGroup, tickerText, actions FROM notification_info");

            database.execSQL("DROP TABLE notification_info");

            database.execSQL("ALTER TABLE notification_info_temp RENAME TO notification_info");
        }
    }

    // Upgrades a version 6 table to version 7 by rebuilding it without the tag column.
    public static class Migration6To7 extends Migration {
        public Migration6To7() {
            super(6, 7);
        }

        /**
         * Any tag values stored under versions 3 to 6 are lost, because the new table has no tag
         * column and the copy does not select one.
         */
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // remove tag column
            database.execSQL("CREATE TABLE notification_info_temp (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, "
                    + "`title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, "
                    + "`phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, "
                    + "`notificationId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, "
                    + "`groupKey` TEXT, `overrideGroupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, "
                    + "`when` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, "
                    + "`positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, "
                    + "`notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, "
                    + "`extraFlags` INTEGER NOT NULL, `category` TEXT, "
                    + "`priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, "
                    + "`isGroup` INTEGER NOT NULL, `tickerText` TEXT, `actions` TEXT, "
                    + "PRIMARY KEY(`cacheKey`))");

            // With OR IGNORE, SQLite skips a source row that breaks a constraint, such as a
            // repeated cacheKey or a null in a NOT NULL column, instead of failing. When two rows
            // share a cacheKey, only the first one copied survives.
            database.execSQL("INSERT OR IGNORE INTO notification_info_temp (status, statusTimestamp, title, subTitle, "
                    + "message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationId, notificationKey, packageName, "
                    + "groupKey, overrideGroupKey, type, postTime, `when`, visibility, positiveActionIndex, negativeActionIndex, "
                    + "notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, tickerText, actions) "
                    + "SELECT status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, "
                    + "cacheKey, cacheId, notificationId, notificationKey, packageName, groupKey, overrideGroupKey, type, postTime, "
                    + "`when`, visibility, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, "
                    + "category, priority, numEvents, isGroup, tickerText, actions FROM notification_info");

            database.execSQL("DROP TABLE notification_info");

            database.execSQL("ALTER TABLE notification_info_temp RENAME TO notification_info");
        }
    }

    // Upgrades a version 7 table to version 8. This is the only migration here that also rewrites
    // data after the rebuild.
    public static class Migration7To8 extends Migration {
        public Migration7To8() {
            super(7, 8);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Drops the notificationId, visibility and tickerText columns, then strips everything
            // up to the first ':' from each cacheKey.
            database.execSQL("CREATE TABLE notification_info_temp (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, "
                    + "`title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, "
                    + "`phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, "
                    + "`notificationKey` TEXT, `packageName` TEXT, "
                    + "`groupKey` TEXT, `overrideGroupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, "
                    + "`when` INTEGER NOT NULL, "
                    + "`positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, "
                    + "`notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, "
                    + "`extraFlags` INTEGER NOT NULL, `category` TEXT, "
                    + "`priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, "
                    + "`isGroup` INTEGER NOT NULL, `actions` TEXT, "
                    + "PRIMARY KEY(`cacheKey`))");

            // The notificationId, visibility and tickerText values are not selected, so they are
            // discarded with the old table.
            database.execSQL("INSERT OR IGNORE INTO notification_info_temp (status, statusTimestamp, title, subTitle, "
                    + "message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationKey, packageName, "
                    + "groupKey, overrideGroupKey, type, postTime, `when`, positiveActionIndex, negativeActionIndex, "
                    + "notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, actions) "
                    + "SELECT status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, "
                    + "cacheKey, cacheId, notificationKey, packageName, groupKey, overrideGroupKey, type, postTime, "
                    + "`when`, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, "
                    + "category, priority, numEvents, isGroup, actions FROM notification_info");

            database.execSQL("DROP TABLE notification_info");

            database.execSQL("ALTER TABLE notification_info_temp RENAME TO notification_info");

            // The query runs after the rename, so it reads the rebuilt table. cacheId is selected
            // but only the cacheKey at index 1 is read.
            Cursor notificationCursor = database.query("SELECT cacheId, cacheKey FROM notification_info");

            // Collecting every (old, new) key pair before any update means the loop never changes
            // rows while the cursor is still reading them.
            ArrayList<Pair<String, String>> keyUpdates = new ArrayList<>();
            while (notificationCursor.moveToNext()) {
                String existingKey = notificationCursor.getString(1);
                // The part after the first colon is kept. For "ab:cd:ef", indexOf returns 2, so
                // substring(3) gives "cd:ef". A key with no colon gives -1 + 1 = 0 and stays
                // unchanged. An empty key maps to "".
                String extractedKey = TextUtils.isEmpty(existingKey) ? "" : existingKey.substring(existingKey.indexOf(":") + 1);
                keyUpdates.add(new Pair<>(existingKey, extractedKey));
            }

            // The cursor is closed before the UPDATE statements run, so no read is left open while
            // the table is written.
            notificationCursor.close();

            // Keys without a colon still produce an update, but it sets cacheKey to its current
            // value and has no effect.
            for (Pair<String, String> keyUpdate : keyUpdates) {
                // cacheKey is the primary key, so two rows whose stripped keys match would
                // collide. OR IGNORE skips the row that would collide, and that row keeps its
                // unstripped key instead of aborting the migration. Each statement matches the
                // single row that still holds the original cacheKey.
                database.execSQL("UPDATE OR IGNORE notification_info SET cacheKey = ? WHERE cacheKey = ?",
                        new Object[]{keyUpdate.second, keyUpdate.first});
            }
        }
    }

    // Upgrades a version 8 table to version 9 by rebuilding it without the overrideGroupKey and
    // isGroup columns.
    public static class Migration8To9 extends Migration {
        public Migration8To9() {
            super(8, 9);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // removed "overrideGroupKey" and "isGroup" columns
            database.execSQL("CREATE TABLE notification_info_temp (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, "
                    + "`title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, "
                    + "`phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, "
                    + "`notificationKey` TEXT, `packageName` TEXT, "
                    + "`groupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, "
                    + "`when` INTEGER NOT NULL, "
                    + "`positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, "
                    + "`notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, "
                    + "`extraFlags` INTEGER NOT NULL, `category` TEXT, "
                    + "`priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, "
                    + "`actions` TEXT, "
                    + "PRIMARY KEY(`cacheKey`))");

            // OR IGNORE again skips any row that breaks a constraint. The values of the two
            // removed columns are not selected, so they are lost.
            database.execSQL("INSERT OR IGNORE INTO notification_info_temp (status, statusTimestamp, title, subTitle, "
                    + "message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationKey, packageName, "
                    + "groupKey, type, postTime, `when`, positiveActionIndex, negativeActionIndex, "
                    + "notificationFlags, eventFlags, extraFlags, category, priority, numEvents, actions) "
                    + "SELECT status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, "
                    + "cacheKey, cacheId, notificationKey, packageName, groupKey, type, postTime, "
                    + "`when`, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, "
                    + "category, priority, numEvents, actions FROM notification_info");

            // The drop and rename follow the same order as in the earlier migrations, so the
            // entity finds notification_info under its usual name.
            database.execSQL("DROP TABLE notification_info");

            database.execSQL("ALTER TABLE notification_info_temp RENAME TO notification_info");
        }
    }

    // Room uses this name for the database file in init. Changing it makes Room open a different,
    // empty file instead of the existing one.
    public static final String DATABASE_NAME = "notification-database";
}
