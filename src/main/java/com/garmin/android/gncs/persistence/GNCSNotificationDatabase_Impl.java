/*
 * Stores notification records in a single `notification_info` table and provides the open helper,
 * schema checks and DAO access for `GNCSNotificationDatabase`. `createOpenHelper` hands a
 * `Room_V15` delegate at version 15 to the SQLite open helper. That delegate creates, drops and
 * validates the table, and on open records the database and starts the invalidation tracker.
 * `notificationDAO` lazily builds one DAO that all callers share. `clearAllTables` deletes every
 * row in a transaction, then checkpoints and vacuums the file.
 */
package com.garmin.android.gncs.persistence;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GNCSNotificationDatabase_Impl extends GNCSNotificationDatabase {
    /**
     * Volatile so the double-checked locking in notificationDAO never hands another thread a
     * reference to a DAO that is only partly built.
     */
    private volatile GNCSNotificationDAO _gNCSNotificationDAO;

    @Override
    public void clearAllTables() {
        // Rejects calls made on the main thread, because the delete, checkpoint and VACUUM below
        // can block for a long time.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so a failure leaves every row in place;
            // setTransactionSuccessful is reached only after the delete succeeds.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `notification_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These steps sit in finally, so they run even when the delete throws. The checkpoint
            // writes the log back into the main file, and VACUUM is skipped while a transaction is
            // still open because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no shadow tables and no views, so observers
        // are invalidated only by writes to notification_info.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_info");
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The first string must equal the identity_hash that createAllTables writes into
        // room_master_table, so the on-disk schema can be matched to this code. Version 15 is the
        // version the delegate reports.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new com.garmin.android.gncs.persistence.GNCSNotificationDatabase_Impl.Room_V15(15), "c4e19c51047b8f29161e373bf9922b92", "f09ea088aca4f4e174e43f70574fd5cd");
        // The RoomOpenHelper is the callback, so the open helper's create, upgrade and open events
        // all reach Room_V15 through it.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list, so no automatic migrations are applied; any upgrade path has to
        // come from the configuration.
        return Arrays.asList();
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, because getAutoMigrations needs no specs.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Lists the converters the DAO needs, so that missing ones can be detected when the
        // database is built.
        _typeConvertersMap.put(GNCSNotificationDAO.class, GNCSNotificationDAO_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public GNCSNotificationDAO notificationDAO() {
        // The fast path reads the field without locking. The second null check inside synchronized
        // means that if two threads both see null, the first creates the DAO and the second
        // returns that same instance.
        if (this._gNCSNotificationDAO != null) {
            return this._gNCSNotificationDAO;
        } else {
            synchronized(this) {
                if(this._gNCSNotificationDAO == null) {
                    this._gNCSNotificationDAO = new GNCSNotificationDAO_Impl(this);
                }

                return this._gNCSNotificationDAO;
            }
        }
    }

    /**
     * Inner, not static, so it can reach the enclosing database's mCallbacks and mDatabase.
     * RoomOpenHelper calls it for schema creation, migration, validation and open.
     */
    class Room_V15 extends RoomOpenHelper.Delegate {
        Room_V15(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // cacheKey is the single primary key, so two records with the same cacheKey cannot
            // coexist. The 31 columns and their NOT NULL flags must match the expected table in
            // onValidateSchema exactly.
            db.execSQL("CREATE TABLE IF NOT EXISTS `notification_info` (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, `phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, `groupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, `when` INTEGER NOT NULL, `positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, `notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, `extraFlags` INTEGER NOT NULL, `category` TEXT, `priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, `isProgressUpdate` INTEGER NOT NULL, `hasLargeIcon` INTEGER NOT NULL, `conversationId` TEXT, `isSuppressed` INTEGER NOT NULL, `numRemoteViewImages` INTEGER NOT NULL, `actions` TEXT, `images` TEXT, PRIMARY KEY(`cacheKey`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE with a fixed id keeps exactly one row, however many times this
            // runs.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4e19c51047b8f29161e373bf9922b92')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            // After the table is dropped, each registered callback is told about the destructive
            // migration; a null callback list is skipped.
            db.execSQL("DROP TABLE IF EXISTS `notification_info`");
            if(GNCSNotificationDatabase_Impl.this.mCallbacks != null) {
                int _size = GNCSNotificationDatabase_Impl.this.mCallbacks.size();

                for(int _i = 0; _i < _size; ++_i) {
                    ((RoomDatabase.Callback)GNCSNotificationDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                }
            }

        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            // Called only when the file is first created, after createAllTables, so callbacks see
            // the new empty table.
            if(GNCSNotificationDatabase_Impl.this.mCallbacks != null) {
                int _size = GNCSNotificationDatabase_Impl.this.mCallbacks.size();

                for(int _i = 0; _i < _size; ++_i) {
                    ((RoomDatabase.Callback)GNCSNotificationDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                }
            }

        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set before the invalidation tracker is initialized and before callbacks
            // run, so both work against the newly opened database.
            GNCSNotificationDatabase_Impl.this.mDatabase = db;
            GNCSNotificationDatabase_Impl.this.internalInitInvalidationTracker(db);
            if(GNCSNotificationDatabase_Impl.this.mCallbacks != null) {
                int _size = GNCSNotificationDatabase_Impl.this.mCallbacks.size();

                for(int _i = 0; _i < _size; ++_i) {
                    ((RoomDatabase.Callback)GNCSNotificationDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                }
            }

        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes full-text sync triggers before a migration alters tables; this schema
            // defines no full-text tables of its own.
            DBUtil.dropFtsSyncTriggers(db);
        }

        /**
         * No work is needed after a migration, because there are no triggers or views to rebuild.
         */
        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @NonNull
        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            // Builds the expected table column by column. The third Column argument is the
            // not-null flag, matching NOT NULL in createAllTables. The fourth is the primary-key
            // position: 1 for cacheKey and 0 for every other column.
            HashMap<String, Column> _columnsNotificationInfo = new HashMap<>(31);
            _columnsNotificationInfo.put("status", new Column("status", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("statusTimestamp", new Column("statusTimestamp", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("title", new Column("title", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("subTitle", new Column("subTitle", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("message", new Column("message", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("positiveAction", new Column("positiveAction", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("negativeAction", new Column("negativeAction", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("phoneNumber", new Column("phoneNumber", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("cacheKey", new Column("cacheKey", "TEXT", true, 1, (String) null, 1));
            _columnsNotificationInfo.put("cacheId", new Column("cacheId", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("notificationKey", new Column("notificationKey", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("packageName", new Column("packageName", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("groupKey", new Column("groupKey", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("type", new Column("type", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("postTime", new Column("postTime", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("when", new Column("when", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("positiveActionIndex", new Column("positiveActionIndex", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("negativeActionIndex", new Column("negativeActionIndex", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("notificationFlags", new Column("notificationFlags", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("eventFlags", new Column("eventFlags", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("extraFlags", new Column("extraFlags", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("category", new Column("category", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("priority", new Column("priority", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("numEvents", new Column("numEvents", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("isProgressUpdate", new Column("isProgressUpdate", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("hasLargeIcon", new Column("hasLargeIcon", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("conversationId", new Column("conversationId", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("isSuppressed", new Column("isSuppressed", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("numRemoteViewImages", new Column("numRemoteViewImages", "INTEGER", true, 0, (String) null, 1));
            _columnsNotificationInfo.put("actions", new Column("actions", "TEXT", false, 0, (String) null, 1));
            _columnsNotificationInfo.put("images", new Column("images", "TEXT", false, 0, (String) null, 1));
            HashSet<ForeignKey> _foreignKeysNotificationInfo = new HashSet<>(0);
            HashSet<Index> _indicesNotificationInfo = new HashSet<>(0);
            TableInfo _infoNotificationInfo = new TableInfo("notification_info", _columnsNotificationInfo, _foreignKeysNotificationInfo, _indicesNotificationInfo);
            // Reads the table as it actually exists on disk. Any difference in columns, types,
            // nullability, keys or indices makes equals fail, and the result then carries the
            // expected and found descriptions for the error.
            final TableInfo _existingNotificationInfo = TableInfo.read(db, "notification_info");
            if (!_infoNotificationInfo.equals(_existingNotificationInfo)) {
                return new RoomOpenHelper.ValidationResult(false, "notification_info(com.garmin.android.gncs.GNCSNotificationInfo).\n Expected:\n" + _infoNotificationInfo + "\n Found:\n" + _existingNotificationInfo);
            } else {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}
