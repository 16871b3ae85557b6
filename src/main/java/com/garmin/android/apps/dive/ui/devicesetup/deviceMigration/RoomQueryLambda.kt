/*
 * Implements a single Function1 whose invoke casts its argument and the stored target to whatever
 * the selected branch needs, so a mismatched caseId, target and argument fails with
 * ClassCastException when called. The branches that take an SQLiteConnection prepare a statement
 * and bind key as the first parameter. The query branches map at most the first row into an entity
 * or null, and the delete branch returns a changed-row count; every one of them closes its
 * statement in finally. The other branches finish a dialog choice, launch a restore coroutine in
 * an activity's lifecycleScope, add an entry to a map, or compare a time difference against a
 * timeout.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.dive.sync.OfflineFenveTixManager
import app.database3.DiveDetailDao
import app.database3.DiveEditDao
import app.database3.GearCacheDao
import app.database3.TsbDataDao
import app.device2.CachedInProgressDiveEdit
import app.device2.CachedInProgressGearEdit
import app.device2.OfflineDiveDetailRecord
import app.gear.edit.restoreInProgressGearEdit
import app.logging.LogConfigurator
import kotlinx.coroutines.launch
import app.fenvetix.edit.RestoreInProgressDive
import remoteapi.FirmwareUpdateCheckCallback
import java.util.Date

/**
 * Shared callback whose behaviour is chosen by [caseId]: dialog results, cache updates and Room queries,
 * each keyed by [key] and working on [target].
 */
class RoomQueryLambda(val key: Long, val target: Any?, val caseId: Int) :
    Function1<Any?, Any?> {

    /**
     * Secondary constructor with the target first: a call such as RoomQueryLambda(fragment,
     * deviceId, 0) resolves here because fragment is not a Long, and both constructors store the
     * same three fields.
     */
    constructor(target: Any?, key: Long, caseId: Int) : this(key, target, caseId)

    override fun invoke(
        p0: Any?
    ): Any? {
        // Each branch's last expression is its result: Unit for 0, 1 and 3, a Boolean for 2, a new
        // Map for 4, a row count for 8, and a record or null for the queries. The cases are not in
        // numeric order, and any caseId not listed runs the tsb_record query.
        return when (caseId) {
            0 -> {
                // p0 is the dialog's Boolean choice. As built by the backup state collector, key
                // is the device id whose backups failed to load, so confirming reloads that same
                // device.
                val confirmed = p0 as Boolean
                val fragment = target as DeviceBackUpFragment
                if (confirmed) {
                    fragment.viewModel.loadDevices(key)
                } else {
                    // Declining advances the wizard without retrying.
                    fragment.applyStepData(direction = WizardViewModel.WizardDirection.Forward)
                }
                Unit
            }

            7 -> {
                val _connection = p0 as SQLiteConnection
                val target = target as DiveDetailDao
                // Rows are matched by original_time_created. step() is called once below, so if
                // several rows shared that value only the first would be read.
                val _sql: String = "select * from offline_dive_detail where original_time_created = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, key)
                    // Column indexes are looked up by name once, before stepping;
                    // getColumnIndexOrThrow throws if the result set lacks a column, so the query
                    // and the table schema must agree.
                    val _columnIndexOfOriginalTimeCreated: Int =
                        getColumnIndexOrThrow(_stmt, "original_time_created")
                    val _columnIndexOfEditedDetail: Int = getColumnIndexOrThrow(_stmt, "edited_detail")
                    val _columnIndexOfOriginalDetail: Int = getColumnIndexOrThrow(_stmt, "original_detail")
                    val _columnIndexOfLastEditedTimestamp: Int =
                        getColumnIndexOrThrow(_stmt, "last_edited_timestamp")
                    val _columnIndexOfOfflineDiveState: Int = getColumnIndexOrThrow(_stmt, "offline_dive_state")
                    val _columnIndexOfUploadFailCount: Int = getColumnIndexOrThrow(_stmt, "upload_fail_count")
                    val _columnIndexOfUploadDisabled: Int = getColumnIndexOrThrow(_stmt, "upload_disabled")
                    val _result: OfflineDiveDetailRecord?
                    if (_stmt.step()) {
                        val _tmpOriginalTimeCreated: Long
                        _tmpOriginalTimeCreated = _stmt.getLong(_columnIndexOfOriginalTimeCreated)
                        val _tmpEditedDetail: DiveDetail?
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfEditedDetail)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfEditedDetail)
                        }
                        _tmpEditedDetail = target.converters.toDiveDetail(_tmp)
                        val _tmpOriginalDetail: DiveDetail
                        val _tmp_1: String?
                        if (_stmt.isNull(_columnIndexOfOriginalDetail)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(_columnIndexOfOriginalDetail)
                        }
                        // original_detail is required: if the converter yields null, including for
                        // a NULL column, error() throws IllegalStateException and no record is
                        // returned.
                        _tmpOriginalDetail = target.converters.toDiveDetail(_tmp_1)
                            ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail', but it was NULL.")
                        val _tmpLastEditedTimestamp: Long?
                        if (_stmt.isNull(_columnIndexOfLastEditedTimestamp)) {
                            _tmpLastEditedTimestamp = null
                        } else {
                            _tmpLastEditedTimestamp = _stmt.getLong(_columnIndexOfLastEditedTimestamp)
                        }
                        val _tmpOfflineDiveState: OfflineFenveTixManager.OfflineDiveState
                        val _tmp_2: String
                        _tmp_2 = _stmt.getText(_columnIndexOfOfflineDiveState)
                        // offline_dive_state is read as text without a null check and then
                        // decoded; a value that decodes to null also throws.
                        _tmpOfflineDiveState = LogConfigurator.decodeOfflineDiveState(_tmp_2)
                            ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.util.offline.OfflineFenveTixManager.OfflineDiveState', but it was NULL.")
                        val _tmpUploadFailCount: Int
                        // The fail count is stored in an integer column, read as a Long and
                        // narrowed to Int.
                        _tmpUploadFailCount = _stmt.getLong(_columnIndexOfUploadFailCount).toInt()
                        val _tmpUploadDisabled: Boolean?
                        val _tmp_3: Int?
                        if (_stmt.isNull(_columnIndexOfUploadDisabled)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfUploadDisabled).toInt()
                        }
                        // Booleans are stored as integers: NULL stays null, 0 gives false, and any
                        // other value, e.g. 1 or 2, gives true.
                        _tmpUploadDisabled = _tmp_3?.let { it != 0 }
                        _result = OfflineDiveDetailRecord(
                            _tmpOriginalTimeCreated, _tmpEditedDetail, _tmpOriginalDetail,
                            _tmpLastEditedTimestamp, _tmpOfflineDiveState, _tmpUploadFailCount, _tmpUploadDisabled
                        )
                    } else {
                        // When no row matches, the result is null rather than an exception.
                        _result = null
                    }
                    _result
                } finally {
                    // Closing in finally releases the statement even when a converter or error()
                    // throws partway through a row.
                    _stmt.close()
                }
            }

            6 -> {
                val _connection_1 = p0 as SQLiteConnection
                val target_1 = target as GearCacheDao
                val _sql_1: String = "select * from cached_in_progress_gear_edits where id = ?"
                val _stmt_1: SQLiteStatement = _connection_1.prepare(_sql_1)
                try {
                    var _argIndex_1: Int = 1
                    _stmt_1.bindLong(_argIndex_1, key)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt_1, "id")
                    val _columnIndexOfGear: Int = getColumnIndexOrThrow(_stmt_1, "gear")
                    val _result_1: CachedInProgressGearEdit?
                    if (_stmt_1.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt_1.getLong(_columnIndexOfId)
                        val _tmpGear: Gear
                        val _tmp_4: String
                        _tmp_4 = _stmt_1.getText(_columnIndexOfGear)
                        // gear is read without a null check and must decode to a non-null Gear;
                        // otherwise error() throws.
                        _tmpGear = target_1.converter.decodeGear(_tmp_4)
                            ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.gear.Gear', but it was NULL.")
                        _result_1 = CachedInProgressGearEdit(_tmpId, _tmpGear)
                    } else {
                        _result_1 = null
                    }
                    _result_1
                } finally {
                    _stmt_1.close()
                }
            }

            5 -> {
                val _connection_2 = p0 as SQLiteConnection
                val target_2 = target as DiveEditDao
                val _sql_2: String = "select * from cached_in_progress_dive_edits where id = ?"
                val _stmt_2: SQLiteStatement = _connection_2.prepare(_sql_2)
                try {
                    var _argIndex_2: Int = 1
                    _stmt_2.bindLong(_argIndex_2, key)
                    val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt_2, "id")
                    val _columnIndexOfDetail: Int = getColumnIndexOrThrow(_stmt_2, "detail")
                    val _result_2: CachedInProgressDiveEdit?
                    if (_stmt_2.step()) {
                        val _tmpId_1: Long
                        _tmpId_1 = _stmt_2.getLong(_columnIndexOfId_1)
                        val _tmpDetail: DiveDetail
                        val _tmp_5: String?
                        if (_stmt_2.isNull(_columnIndexOfDetail)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt_2.getText(_columnIndexOfDetail)
                        }
                        _tmpDetail = target_2.converters.toDiveDetail(_tmp_5)
                            ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail', but it was NULL.")
                        _result_2 = CachedInProgressDiveEdit(_tmpId_1, _tmpDetail)
                    } else {
                        _result_2 = null
                    }
                    _result_2
                } finally {
                    _stmt_2.close()
                }
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val map = p0 as Map<Long, DiveActivity>
                // Map.plus returns a new map and leaves the input untouched; an existing entry for
                // key is replaced. Example: {1→a} with key 2 gives {1→a, 2→x}, and with key 1
                // gives {1→x}, where x is the target detail converted by asActivity().
                map + Pair(
                    key, (target as DiveDetail).asActivity()
                )
            }

            3 -> {
                val dialog = p0 as Dialog
                val activity = target as EditFenveTixActivity
                // The restore runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed. This branch returns Unit right after launching and does
                // not wait for the restore.
                activity.lifecycleScope.launch { RestoreInProgressDive(key, activity)() }
                Unit
            }

            2 -> {
                val pair = p0 as Pair<Long, *>
                // Returns true once more than timeoutMs separates the pair's first value from key.
                // With key 10000, pair.first 4000 and timeoutMs 5000, 6000 > 5000 gives true; a
                // difference of exactly 5000 gives false.
                key - pair.first > (target as FirmwareUpdateCheckCallback).timeoutMs
            }

            1 -> {
                val dialog = p0 as Dialog
                val activity = target as EditGearActivity
                // Works the same way as case 3 for gear edits: key is passed to the restore, and
                // the launch returns at once.
                activity.lifecycleScope.launch { restoreInProgressGearEdit(key, activity) }
                Unit
            }

            8 -> {
                val _connection_3 = p0 as SQLiteConnection
                // Here the target is not a DAO but the nullable last-edited timestamp that the row
                // must still carry.
                val lastEditedTimestamp = target as Long?
                val _sql_3: String =
                    "delete from offline_dive_detail where original_time_created = ? and last_edited_timestamp is ?"
                val _stmt_3: SQLiteStatement = _connection_3.prepare(_sql_3)
                try {
                    var _argIndex_3: Int = 1
                    _stmt_3.bindLong(_argIndex_3, key)
                    _argIndex_3 = 2
                    // bindNull is needed because bindLong takes a non-null Long.
                    if (lastEditedTimestamp == null) _stmt_3.bindNull(_argIndex_3)
                    else _stmt_3.bindLong(_argIndex_3, lastEditedTimestamp)
                    _stmt_3.step()
                    // Returns how many rows the delete removed: 0 when nothing matched, 1 when the
                    // row was still unchanged.
                    getTotalChangedRows(_connection_3)
                } finally {
                    _stmt_3.close()
                }
            }

            else -> {
                val _connection_4 = p0 as SQLiteConnection
                val target_4 = target as TsbDataDao
                // Rows are looked up by unit_id. This branch handles every caseId not matched
                // above.
                val _sql_4: String = "select * from tsb_record where unit_id = ?"
                val _stmt_4: SQLiteStatement = _connection_4.prepare(_sql_4)
                try {
                    var _argIndex_4: Int = 1
                    _stmt_4.bindLong(_argIndex_4, key)
                    val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt_4, "unit_id")
                    val _columnIndexOfSsid: Int = getColumnIndexOrThrow(_stmt_4, "ssid")
                    val _columnIndexOfGdxml: Int = getColumnIndexOrThrow(_stmt_4, "gdxml")
                    val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt_4, "softwareVersion")
                    val _columnIndexOfNoAccountSession: Int = getColumnIndexOrThrow(_stmt_4, "noAccountSession")
                    val _columnIndexOfNeedsRegistration: Int =
                        getColumnIndexOrThrow(_stmt_4, "needsRegistration")
                    val _columnIndexOfLastCalibration: Int = getColumnIndexOrThrow(_stmt_4, "lastCalibration")
                    val _result_3: Tsb?
                    if (_stmt_4.step()) {
                        val _tmpUnitId: Long
                        _tmpUnitId = _stmt_4.getLong(_columnIndexOfUnitId)
                        val _tmpSsid: String
                        _tmpSsid = _stmt_4.getText(_columnIndexOfSsid)
                        val _tmpGdxml: String
                        _tmpGdxml = _stmt_4.getText(_columnIndexOfGdxml)
                        val _tmpSoftwareVersion: String?
                        _tmpSoftwareVersion = _stmt_4.getText(_columnIndexOfSoftwareVersion)
                        val _tmpNoAccountSession: Boolean
                        // noAccountSession is a required integer flag, and any nonzero value reads
                        // as true.
                        _tmpNoAccountSession = _stmt_4.getLong(_columnIndexOfNoAccountSession).toInt() != 0
                        val _tmpNeedsRegistration: Boolean?
                        val _tmp_6: Int?
                        if (_stmt_4.isNull(_columnIndexOfNeedsRegistration)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt_4.getLong(_columnIndexOfNeedsRegistration).toInt()
                        }
                        _tmpNeedsRegistration = _tmp_6?.let { it != 0 }
                        val _tmpLastCalibration: Date?
                        val _tmp_7: Long?
                        if (_stmt_4.isNull(_columnIndexOfLastCalibration)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt_4.getLong(_columnIndexOfLastCalibration)
                        }
                        // lastCalibration is stored as a Long and converted to a Date by the DAO's
                        // converter; a NULL column is handed to the converter as null.
                        _tmpLastCalibration = target_4.converter.fromTimestamp(_tmp_7)
                        _result_3 = Tsb(
                            _tmpUnitId, _tmpSsid, _tmpGdxml, _tmpSoftwareVersion, _tmpNoAccountSession,
                            _tmpNeedsRegistration, _tmpLastCalibration
                        )
                    } else {
                        _result_3 = null
                    }
                    _result_3
                } finally {
                    _stmt_4.close()
                }
            }
        }
    }
}
