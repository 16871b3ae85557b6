package com.garmin.android.gncs.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.gncs.GNCSApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of GNCSApplicationsDAO over the application_info table, written as the Room
 * compiler would write it.
 */
public final class GNCSApplicationsDAO_Impl implements GNCSApplicationsDAO {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<GNCSApplicationInfo> __insertionAdapterOfGNCSApplicationInfo;

    private final SharedSQLiteStatement __preparedStmtOfRemoveApplication;

    public GNCSApplicationsDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGNCSApplicationInfo = new EntityInsertionAdapter<GNCSApplicationInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `application_info` (`packageName`,`enabled`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GNCSApplicationInfo value) {
                stmt.bindString(1, value.packageName);
                stmt.bindLong(2, value.enabled ? 1 : 0);
            }
        };
        this.__preparedStmtOfRemoveApplication = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM application_info WHERE packageName = ?";
            }
        };
    }

    @Override
    public void saveApplication(final GNCSApplicationInfo appInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGNCSApplicationInfo.insert(appInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveApplications(final List<GNCSApplicationInfo> appInfos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGNCSApplicationInfo.insert(appInfos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeApplication(final String packageName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveApplication.acquire();
        if (packageName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, packageName);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveApplication.release(_stmt);
        }
    }

    @Override
    public GNCSApplicationInfo getApplicationInfo(final String packageName) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM application_info WHERE packageName = ?", 1);
        if (packageName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, packageName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new GNCSApplicationInfo(_cursor.getString(_cursorIndexOfPackageName),
                    _cursor.getInt(_cursorIndexOfEnabled) != 0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> disabledPackages() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT packageName FROM application_info WHERE enabled = 0", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getApplicationCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM application_info", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
