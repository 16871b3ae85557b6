package androidx.room

import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Locale

/**
 * Indexes 0 to 2 of SwitchingFunctionAdapter, moved here unchanged: room's own small functions
 * copied inline (RoomConnectionManager, RoomSQLiteQuery and AutoClosingRoomOpenHelper are room's
 * internal classes). No file builds a SwitchingFunctionAdapter of these indexes (the only one
 * built is index 13). This file stays out of the build.
 */
public class SwitchingFunctionAdapterLibraryCopies(
    public val target: Any,
    public val caseIndex: Int,
) : Function1<Any?, Any?> {
    public override fun invoke(input: Any?): Any? = when(this.caseIndex) {
        0 -> RoomConnectionManager.configureDatabase(this.target as RoomConnectionManager, input as SupportSQLiteDatabase)
        1 -> RoomSQLiteQuery.bindStatement(this.target as RoomSQLiteQuery, input as SQLiteStatement)
        2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.applyLocale(this.target as Locale, input as SupportSQLiteDatabase)
        else -> null
    }
}
