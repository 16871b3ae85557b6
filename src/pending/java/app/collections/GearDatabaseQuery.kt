/*
 * Packs several unrelated one-argument operations into one Function1 object, chosen by kind, each
 * using the same stored integer. Kinds 1 to 3 hand the value to AutoClosingSupportSQLiteDatabase
 * helpers, kind 4 sets a map type, and kind 0 always throws an index error. Kinds 5 and 6 run SQL
 * against a SQLiteConnection on the gear_service_reminders table, keyed by request_code. They
 * prepare a statement, bind the value as a long, step it, and close it in a finally block whether
 * or not a step fails. The caller must pass an argument of the type the kind casts to, or the cast
 * throws ClassCastException.
 */
package app.collections

import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import app.converters.GearConverters
import app.database3.GearDao
import app.geo.MapDelegate
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.managers.gear.GearReminderType
import com.garmin.android.apps.dive.managers.gear.GearServiceType
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary

/**
 * Single-argument callbacks sharing one integer [value]; [kind] picks the behaviour.
 * Kinds 5 and 6 delete or load the gear service reminder whose request code is [value].
 */
class GearDatabaseQuery(
    private val value: Int,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The dao argument is not stored; this constructor only selects kind 6, the reminder load.
     */
    constructor(value: Int, dao: GearDao) : this(value, 6)

    override operator fun invoke(connection: Any?): Any? {
        val connectionToUse: SQLiteConnection?
        val statement: SQLiteStatement
        when (kind) {
            0 -> {
                // The argument is cast but not used; the message reports the stored value, so
                // value 3 gives "Collection doesn't contain element at index 3.".
                val index: Int = connection as Int
                throw IndexOutOfBoundsException(
                    StringBuilder(
                        "Collection doesn't contain element at index "
                    ).append(value).append('.').toString()
                )
            }

            // The argument must be a SupportSQLiteDatabase or null; the helper's result is
            // returned unchanged.
            1 -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(
                value,
                connection as SupportSQLiteDatabase?
            )

            2 -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.x(
                value,
                connection as SupportSQLiteDatabase?
            )

            3 -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.A(
                value,
                connection as SupportSQLiteDatabase?
            )

            4 -> {
                (connection as MapDelegate).setMapType(value)
                return Unit
            }

            5 -> {
                connectionToUse = connection as SQLiteConnection
                // Placeholders are numbered from 1, so the request code binds at index 1 below.
                statement = connectionToUse.prepare("delete from gear_service_reminders where request_code = ?")
                try {
                    val bindIndex = 1
                    val paramLong = value.toLong()
                    statement.bindLong(bindIndex, paramLong)

                    // One step runs the delete; the step result is not read, so deleting a code
                    // that has no row still returns Unit.
                    statement.step()

                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close()
                }
                return Unit
            }

            else -> {
                // Handles kind 6 and also any kind not matched above.
                val sql = "select * from gear_service_reminders where request_code = ?"
                val statement = (connection as SQLiteConnection).prepare(sql)
                try {
                    statement.bindLong(1, value.toLong())
                    // Each column is located by name, and a missing column throws before any row
                    // is read.
                    val _columnIndexOfRequestCode = getColumnIndexOrThrow(statement, "request_code")
                    val _columnIndexOfSummary = getColumnIndexOrThrow(statement, "summary")
                    val _columnIndexOfServiceType = getColumnIndexOrThrow(statement, "service_type")
                    val _columnIndexOfReminderType = getColumnIndexOrThrow(statement, "reminder_type")
                    val _columnIndexOfDaysInAdvance = getColumnIndexOrThrow(statement, "days_in_advance")
                    val _result: GearServiceReminder?
                    if (statement.step()) {
                        // The request code and days in advance are stored as 64-bit integers and
                        // narrowed to Int here.
                        val _tmpRequestCode = statement.getLong(_columnIndexOfRequestCode).toInt()
                        // If the converter returns null, error throws IllegalStateException, the
                        // statement is still closed, and no partial reminder is returned.
                        val _tmpSummary: GearSummary = GearConverters.toGearSummary(statement.getText(_columnIndexOfSummary))
                            ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary', but it was NULL.")
                        val _tmpServiceType: GearServiceType = GearConverters.toGearServiceType(statement.getText(_columnIndexOfServiceType))
                            ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.managers.gear.GearServiceType', but it was NULL.")
                        val _tmpReminderType: GearReminderType = GearConverters.toGearReminderType(statement.getText(_columnIndexOfReminderType))
                            ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.managers.gear.GearReminderType', but it was NULL.")
                        val _tmpDaysInAdvance = statement.getLong(_columnIndexOfDaysInAdvance).toInt()
                        _result = GearServiceReminder(_tmpRequestCode, _tmpSummary, _tmpServiceType, _tmpReminderType, _tmpDaysInAdvance)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
