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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding a single table, application_info, at schema version 1, written as the
 * Room compiler would write it. It hands out one shared DAO instance.
 */
public final class GNCSApplicationsDatabase_Impl extends GNCSApplicationsDatabase {
    private volatile GNCSApplicationsDAO _gNCSApplicationsDAO;

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `application_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "application_info");
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new Room_V1(1), "99718fc492f31280b1403501e67a27c6", "99718fc492f31280b1403501e67a27c6");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(GNCSApplicationsDAO.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public GNCSApplicationsDAO applicationsDAO() {
        if (this._gNCSApplicationsDAO != null) {
            return this._gNCSApplicationsDAO;
        }
        synchronized (this) {
            if (this._gNCSApplicationsDAO == null) {
                this._gNCSApplicationsDAO = new GNCSApplicationsDAO_Impl(this);
            }
            return this._gNCSApplicationsDAO;
        }
    }

    /**
     * Schema delegate for version 1. The CREATE statement and onValidateSchema describe the same
     * columns.
     */
    class Room_V1 extends RoomOpenHelper.Delegate {
        Room_V1(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `application_info` (`packageName` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '99718fc492f31280b1403501e67a27c6')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `application_info`");
            if (GNCSApplicationsDatabase_Impl.this.mCallbacks != null) {
                for (RoomDatabase.Callback callback : GNCSApplicationsDatabase_Impl.this.mCallbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            if (GNCSApplicationsDatabase_Impl.this.mCallbacks != null) {
                for (RoomDatabase.Callback callback : GNCSApplicationsDatabase_Impl.this.mCallbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            GNCSApplicationsDatabase_Impl.this.mDatabase = db;
            GNCSApplicationsDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (GNCSApplicationsDatabase_Impl.this.mCallbacks != null) {
                for (RoomDatabase.Callback callback : GNCSApplicationsDatabase_Impl.this.mCallbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @NonNull
        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            HashMap<String, Column> _columns = new HashMap<>(2);
            _columns.put("packageName", new Column("packageName", "TEXT", true, 1, (String) null, 1));
            _columns.put("enabled", new Column("enabled", "INTEGER", true, 0, (String) null, 1));
            TableInfo _info = new TableInfo("application_info", _columns, new HashSet<ForeignKey>(0), new HashSet<Index>(0));
            final TableInfo _existing = TableInfo.read(db, "application_info");
            if (!_info.equals(_existing)) {
                return new RoomOpenHelper.ValidationResult(false, "application_info(com.garmin.android.gncs.GNCSApplicationInfo).\n Expected:\n" + _info + "\n Found:\n" + _existing);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
