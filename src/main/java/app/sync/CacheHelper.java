/*
 * SQLite open helper for the sync cache database. On first creation it builds the
 * device_sync_audit table inside a transaction. On upgrade it only logs the old and new versions
 * and leaves the existing schema as it is.
 */
package app.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ch.qos.logback.classic.Logger;

public final class CacheHelper extends SQLiteOpenHelper {
	/**
	 * Must be assigned before the framework calls onCreate or onUpgrade, because both call it with
	 * no null check.
	 */
	public Logger logger;

	public CacheHelper(Context ctx, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(ctx, name, factory, version);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		logger.debug("CacheHelper:onCreate **** BEGIN");
		// The table creation is committed only because setTransactionSuccessful runs before
		// endTransaction; if execSQL throws, the finally block ends the transaction without that
		// mark and it rolls back.
		database.beginTransaction();
		try {
			database.execSQL("create table if not exists device_sync_audit (_id integer primary key autoincrement, device_info text, audit_text text, app_version text,created_timestamp integer);");
			database.setTransactionSuccessful();
			logger.warn("CacheHelper:onCreate: database [sync_cache.db], version [1]");
		} finally {
			database.endTransaction();
		}
		logger.debug("CacheHelper:onCreate **** END");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		logger.warn("CacheHelper:onUpgrade: from version [" + oldVersion + "] to [" + newVersion + "]");
		logger.warn("CacheHelper:onUpgrade: upgrade from version [" + oldVersion + "] to [" + newVersion + "] successful");
	}
}
