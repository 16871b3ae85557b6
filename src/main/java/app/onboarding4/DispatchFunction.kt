/*
 * Wraps many unrelated single-argument callbacks in one class that implements (Any?) -> Any?: each
 * instance stores a target object and an integer selector, and invoke casts the target and its
 * argument to whatever the selected branch needs. Some branches act on UI objects and return Unit.
 * Others compute a value from the argument, such as a Boolean, a type-projection string or a
 * filled DeviceRecord. Seven branches take an SQLiteConnection and turn every row of one table
 * into a list of records, using the target, when at all, for its converters or as the bind value.
 * Both fields are vals set at construction, so a mismatch between selector, target and argument
 * shows up only as a cast exception when the callback is invoked.
 */
package app.onboarding4

import android.app.Dialog
import android.graphics.Canvas
import android.widget.Button
import android.widget.Toast

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.Fragment
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.managers.gear.GearReminderType
import com.garmin.android.apps.dive.managers.gear.GearServiceType
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbData
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.ciqAuth.ExternalBrowserAuthResponseActivity
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity
import com.garmin.android.apps.dive.ui.more.developer.offline.OfflineDiveDevActivity
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import com.garmin.android.apps.dive.util.data.Coordinates
import com.garmin.android.apps.dive.util.data.Location
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import com.garmin.android.libs.skeleton.SkeletonImageView
import com.garmin.android.libs.skeleton.SkeletonTextView
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

import java.util.Date

import app.dive.util3.ServerResponse
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch
import dive.records.CachedDiveRecord
import dive.records.TsbSonarFitRecord
import app.logging.LogConfigurator
import app.consent.ui.ConsentRevokeConfirmation
import app.util2.AppHelper
import coordinates.CoordinatesMapper
import app.database3.BatchWriteDao
import app.database3.DiveCacheDao
import app.database3.DiveEditDao
import app.database3.DiveDetailDao
import app.database3.TsbDataDao
import app.database3.SonarFitRecordDao
import app.device2.CachedInProgressDiveEdit
import app.device2.OfflineDiveDetailRecord
import app.database.queries.FenveTixNotifier
import gear.GearRow
import app.photos.PhotoPageListener
import kotlin.reflect.KTypeProjection as TypeProjection
import kotlin.reflect.KVariance as Variance
import startup.StartupTask
import app.fenvetix.edit.EditFenveTixAdapter

/**
 * A single-argument callback that runs one of several actions on [function], picked by [arity].
 */
class DispatchFunction(
    val function: Any?,
    val arity: Int,
) : (Any?) -> Any? {

    /**
     * Keeps only gearType as the target and fixes the selector at 15, so invoking the result with
     * an SQLiteConnection runs the gear query filtered by that type; the dao argument is not
     * stored.
     */
    constructor(dao: BatchWriteDao, gearType: GearType) : this(gearType, 15)

    /**
     * The unchecked casts are the generic ones in the feed-map branch (MutableMap<Any?, Any?>) and
     * the adapter branch (List<Nothing>?). Every other cast is checked at run time and throws when
     * the selector, target and argument do not match.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Shared result for the branches that act only by side effect, so every branch of the when
        // still yields a value of type Any?.
        val done = Unit
        // Only the selectors handled below are accepted: 1, 22, 23 and anything below 0 or above
        // 25 reach the else branch and throw IllegalArgumentException with the selector in the
        // message. Branches 3, 4, 8, 13 to 19 and 24 return computed values; the rest return Unit.
        return when (arity) {
            // Sets the button label from the argument; a null or non-String argument fails the
            // cast and throws before the text changes.
            0 -> {
                (function as Button).text = p1 as String
                done
            }
            2 -> {
                // A ServerResponse with any payload type is accepted, because only its completion
                // flag and its error are read.
                val state = p1 as ServerResponse<*>
                val activity = function as ExternalBrowserAuthResponseActivity
                // Progress hides and the activity finishes only once the auth response is complete. A
                // non-null error adds a long toast before finishing, and an incomplete state just
                // keeps progress showing.
                if (state.isComplete) {
                    activity.showProgress(false)
                    if (state.error != null) {
                        Toast.makeText(activity, R.string.onboarding_save_failed, Toast.LENGTH_LONG).show()
                    }
                    activity.finish()
                } else {
                    activity.showProgress(true)
                }
                done
            }
            // Returns a Boolean telling whether this review's id is among the ids removed locally.
            3 -> (function as LazyColumnPaginatedViewModel<*>).removedIds.contains((p1 as ReviewData).id)
            // Renders a type projection the way Kotlin source writes it: a null variance is the
            // star projection, and otherwise the type text gets an in or out prefix. For example,
            // variance OUT with type kotlin.String yields "out kotlin.String", while INVARIANT
            // yields just "kotlin.String".
            4 -> {
                val projection = p1 as TypeProjection
                when (val type = projection.variance) {
                    null -> "*"
                    else -> {
                        val response = projection.type.toString()
                        // The when covers all three KVariance values, so it needs no else branch
                        // and always yields a String.
                        when (type) {
                            Variance.INVARIANT -> response
                            Variance.IN -> "in $response"
                            Variance.OUT -> "out $response"
                        }
                    }
                }
            }
            // Confirms the revoke by calling the screen's callback with true, then dismisses the
            // dialog passed in. The callback runs before the dismissal.
            5 -> {
                val dialog = p1 as Dialog
                (function as ConsentRevokeConfirmation).revokeConsentConfirmation.invoke(true)
                dialog.dismiss()
                done
            }
            6 -> {
                // The tagged dive site row was swiped away: the edit screen clears the site.
                (function as EditFenveTixAdapter).interactionHandler.onPelsaLinCleared()
                done
            }
            // Passes the argument dive first and the stored dive second; swapping target and
            // argument when building this callback would swap the two DiveDetail values the
            // notifier receives.
            7 -> {
                FenveTixNotifier.notifyDiveChanged(p1 as DiveDetail, function as DiveDetail)
                done
            }
            // Updates an entry only if its key already exists. When the map holds this feed dive's
            // id, the value is replaced by the current feedDive and true is returned; otherwise
            // the map is left unchanged and false is returned. For example, with key 7 present, a
            // dive with id 7 replaces the entry and yields true, while id 8 adds nothing and
            // yields false.
            8 -> {
                val map = p1 as MutableMap<Any?, Any?>
                val feedDive = function as FeedDive
                val alreadyShown = map.containsKey(feedDive.id)
                if (alreadyShown) {
                    map[feedDive.id] = feedDive
                }
                alreadyShown
            }
            // Shows the keyboard only when focus is gained. Losing focus does not hide it, and a
            // null controller turns the call into a no-op.
            9 -> {
                val focusState = p1 as FocusState
                if (focusState.isFocused) {
                    (function as SoftwareKeyboardController?)?.show()
                }
                done
            }
            // When the argument is true, starts StartupTask(2, null) in the app's coroutine scope
            // on the background dispatcher; false launches nothing. launch returns at once, so the
            // task is not awaited and the branch returns Unit immediately.
            10 -> {
                if (p1 as Boolean) {
                    (function as DiveApp).appScope.launch(CoroutineDispatchers.background, block = StartupTask(2, null))
                }
                done
            }
            11 -> {
                val mappedLocation = p1 as Location
                // The Location is mapped to Coordinates before it is posted to the view model's
                // active entry or exit state.
                val coordinates: Coordinates = CoordinatesMapper.fromLocation(mappedLocation)
                (function as LocationPointActivity).viewModel.getActiveState().value = coordinates
                done
            }
            // Reports the new page index to the target fragment if there is one, otherwise to the
            // host activity. If the chosen object does not implement PhotoPageListener, the as?
            // cast yields null and nothing is called. A non-null target fragment that is not a
            // listener does not fall through to the activity.
            12 -> {
                val currentPosition = p1 as Int
                val fragment: Fragment = function as ImageViewerDialog<*>
                val photoPageListener = (fragment.targetFragment ?: fragment.activity) as? PhotoPageListener
                photoPageListener?.onPageChanged(currentPosition)
                done
            }
            // Reads every cached_dive row into a CachedDiveRecord list. Each query branch has the
            // same shape. It prepares the statement and looks up column indexes by name, throwing
            // if a column is missing. It then steps through the rows and closes the statement in
            // finally, so the statement is released both on success and on a throw. An empty table
            // yields an empty list.
            13 -> {
                val connection = p1 as SQLiteConnection
                val _stmt = connection.prepare("select * from cached_dive")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfDetail = getColumnIndexOrThrow(_stmt, "detail")
                    ArrayList<CachedDiveRecord>().apply {
                        while (_stmt.step()) {
                            val _item: CachedDiveRecord
                            val _tmpId: Long
                            _tmpId = _stmt.getLong(_columnIndexOfId)
                            val _tmpDetail: DiveDetail
                            val _tmp: String?
                            if (_stmt.isNull(_columnIndexOfDetail)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getText(_columnIndexOfDetail)
                            }
                            // A NULL detail column reaches the converter as null. If the converter
                            // returns null, the whole read throws IllegalStateException and no
                            // partial list is returned.
                            _tmpDetail = (function as DiveCacheDao).converters.toDiveDetail(_tmp) ?:
                            throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail', but it was NULL.")
                            _item = CachedDiveRecord(_tmpId,_tmpDetail)
                            add(_item)
                        }
                    }
                } finally {
                    _stmt.close()
                }
            }
            // Same row mapping as the cached_dive read, but on the in-progress edit table and with
            // the converters of the DiveEditDao target.
            14 -> {
                val connection = p1 as SQLiteConnection
                val _stmt = connection.prepare("select * from cached_in_progress_dive_edits")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfDetail = getColumnIndexOrThrow(_stmt, "detail")
                    ArrayList<CachedInProgressDiveEdit>().apply {
                        while (_stmt.step()) {
                            val _item: CachedInProgressDiveEdit
                            val _tmpId: Long
                            _tmpId = _stmt.getLong(_columnIndexOfId)
                            val _tmpDetail: DiveDetail
                            val _tmp: String?
                            if (_stmt.isNull(_columnIndexOfDetail)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getText(_columnIndexOfDetail)
                            }
                            _tmpDetail =
                                (function as DiveEditDao).converters.toDiveDetail(_tmp) ?:
                            throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail', but it was NULL.")
                            _item = CachedInProgressDiveEdit(_tmpId, _tmpDetail)
                            add(_item)
                        }
                    }
                } finally {
                    _stmt.close()
                }
            }
            // Returns the gear rows whose stored type text equals the target GearType as converted
            // by AppHelper.fromGearType; this is the branch the secondary constructor selects.
            15 -> {
                val connection = p1 as SQLiteConnection
                val _stmt = connection.prepare("select * from gear WHERE type = ?")
                try {
                    var _argIndex: Int = 1
                    // SQLite parameters are 1-based, so index 1 fills the single ? in the query.
                    _stmt.bindText(_argIndex, AppHelper.fromGearType(function as GearType))
                    val _columnIndexOfGearId = getColumnIndexOrThrow(_stmt, "gear_id")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfJsonData = getColumnIndexOrThrow(_stmt, "json_data")
                    ArrayList<GearRow>().apply {
                        while (_stmt.step()) {
                            val _item: GearRow
                            val _tmpGearId: Long
                            _tmpGearId = _stmt.getLong(_columnIndexOfGearId)
                            val _tmpType: GearType
                            val _tmp: String
                            _tmp = _stmt.getText(_columnIndexOfType)
                            // The type column is read back through the reverse converter; a null
                            // result throws and aborts the whole read instead of skipping the row.
                            _tmpType = AppHelper.toGearType(_tmp) ?:
                            throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.gear.GearType', but it was NULL.")
                            val _tmpJsonData: Gear
                            val _tmp_1: String
                            _tmp_1 = _stmt.getText(_columnIndexOfJsonData)
                            // json_data is parsed into Gear with the same rule: a null parse
                            // result throws rather than dropping the row.
                            _tmpJsonData = AppHelper.toGear(_tmp_1) ?:
                            throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.gear.Gear', but it was NULL.")
                            _item = GearRow(_tmpGearId,_tmpType,_tmpJsonData)
                            add(_item)
                        }
                    }
                } finally {
                    _stmt.close()
                }
            }
            // Lists all service reminders in ascending request_code order. The three text columns
            // become GearSummary, GearServiceType and GearReminderType, and each conversion must
            // be non-null or the read throws.
            16 -> {
                val connection = p1 as SQLiteConnection
                val _stmt = connection.prepare("select * from gear_service_reminders ORDER BY request_code ASC")
                try {
                    val _columnIndexOfRequestCode = getColumnIndexOrThrow(_stmt, "request_code")
                    val _columnIndexOfSummary = getColumnIndexOrThrow(_stmt, "summary")
                    val _columnIndexOfServiceType = getColumnIndexOrThrow(_stmt, "service_type")
                    val _columnIndexOfReminderType = getColumnIndexOrThrow(_stmt, "reminder_type")
                    val _columnIndexOfDaysInAdvance = getColumnIndexOrThrow(_stmt, "days_in_advance")
                    ArrayList<GearServiceReminder>().apply {
                        while (_stmt.step()) {
                            val _item: GearServiceReminder
                            val _tmpRequestCode: Int
                            // The column is read as Long and narrowed with toInt, which keeps only
                            // the low 32 bits. A value outside the Int range wraps around: for
                            // example, 2147483648 becomes -2147483648. The same applies to
                            // days_in_advance below.
                            _tmpRequestCode = _stmt.getLong(_columnIndexOfRequestCode).toInt()
                            val _tmpSummary: GearSummary
                            val _tmp: String
                            _tmp = _stmt.getText(_columnIndexOfSummary)
                            _tmpSummary = AppHelper.toGearSummary(_tmp) ?:
                            throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary', but it was NULL.")
                            val _tmpServiceType: GearServiceType
                            val _tmp_1: String
                            _tmp_1 = _stmt.getText(_columnIndexOfServiceType)
                            _tmpServiceType = AppHelper.toGearServiceType(_tmp_1) ?:
                            throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.managers.gear.GearServiceType', but it was NULL.")
                            val _tmpReminderType: GearReminderType
                            val _tmp_2: String
                            _tmp_2 = _stmt.getText(_columnIndexOfReminderType)
                            _tmpReminderType = AppHelper.toGearReminderType(_tmp_2) ?:
                            throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.managers.gear.GearReminderType', but it was NULL.")
                            val _tmpDaysInAdvance: Int
                            _tmpDaysInAdvance = _stmt.getLong(_columnIndexOfDaysInAdvance).toInt()
                            _item =
                                GearServiceReminder(_tmpRequestCode,_tmpSummary,_tmpServiceType,_tmpReminderType,_tmpDaysInAdvance)
                            add(_item)
                        }
                    }
                } finally {
                    _stmt.close()
                }
            }
            // Lists offline dive details with the largest original_time_created first. Only
            // original_detail must convert to a non-null DiveDetail; edited_detail and
            // last_edited_timestamp may be NULL and stay null in the record.
            17 -> {
                val connection = p1 as SQLiteConnection
                val _stmt = connection.prepare("select * from offline_dive_detail ORDER BY original_time_created DESC")
                try {
                    val _columnIndexOfOriginalTimeCreated =
                        getColumnIndexOrThrow(
                            _stmt,
                            "original_time_created"
                        )
                    val _columnIndexOfEditedDetail =
                        getColumnIndexOrThrow(_stmt, "edited_detail")
                    val _columnIndexOfOriginalDetail =
                        getColumnIndexOrThrow(_stmt, "original_detail")
                    val _columnIndexOfLastEditedTimestamp =
                        getColumnIndexOrThrow(
                            _stmt,
                            "last_edited_timestamp"
                        )
                    val _columnIndexOfOfflineDiveState =
                        getColumnIndexOrThrow(_stmt, "offline_dive_state")
                    val _columnIndexOfUploadFailCount =
                        getColumnIndexOrThrow(_stmt, "upload_fail_count")
                    val _columnIndexOfUploadDisabled =
                        getColumnIndexOrThrow(_stmt, "upload_disabled")
                    ArrayList<OfflineDiveDetailRecord>().apply {
                        while (_stmt.step()) {
                            val _item: OfflineDiveDetailRecord
                            val _tmpOriginalTimeCreated: Long
                            _tmpOriginalTimeCreated = _stmt.getLong(_columnIndexOfOriginalTimeCreated)
                            val _tmpEditedDetail: DiveDetail?
                            val _tmp: String?
                            if (_stmt.isNull(_columnIndexOfEditedDetail)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getText(_columnIndexOfEditedDetail)
                            }
                            // No null check here: a NULL edited_detail, or a converter result of
                            // null, is stored as a null edited detail instead of throwing.
                            _tmpEditedDetail = (function as DiveDetailDao).converters.toDiveDetail(_tmp)
                            val _tmpOriginalDetail: DiveDetail
                            val _tmp_1: String?
                            if (_stmt.isNull(_columnIndexOfOriginalDetail)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getText(_columnIndexOfOriginalDetail)
                            }
                            _tmpOriginalDetail = (function as DiveDetailDao).converters.toDiveDetail(_tmp_1) ?:
                            throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail', but it was NULL.")
                            val _tmpLastEditedTimestamp: Long?
                            if (_stmt.isNull(_columnIndexOfLastEditedTimestamp)) {
                                _tmpLastEditedTimestamp = null
                            } else {
                                _tmpLastEditedTimestamp = _stmt.getLong(_columnIndexOfLastEditedTimestamp)
                            }
                            val _tmpOfflineDiveState: OfflineDiveState
                            val _tmp_2: String
                            _tmp_2 = _stmt.getText(_columnIndexOfOfflineDiveState)
                            // The state text is decoded by LogConfigurator.decodeOfflineDiveState;
                            // a null result throws and ends the read.
                            _tmpOfflineDiveState = LogConfigurator.decodeOfflineDiveState(_tmp_2) ?:
                            throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.util.offline.OfflineFenveTixManager.OfflineDiveState', but it was NULL.")
                            val _tmpUploadFailCount: Int
                            _tmpUploadFailCount = _stmt.getLong(_columnIndexOfUploadFailCount).toInt()
                            val _tmpUploadDisabled: Boolean?
                            val _tmp_3: Int?
                            if (_stmt.isNull(_columnIndexOfUploadDisabled)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getLong(_columnIndexOfUploadDisabled).toInt()
                            }
                            // Keeps three states: a NULL column stays null, 0 becomes false and
                            // any other value becomes true, so a stored 2 gives true.
                            _tmpUploadDisabled = _tmp_3?.let { it != 0 }
                            _item = OfflineDiveDetailRecord(
                                _tmpOriginalTimeCreated,
                                _tmpEditedDetail,
                                _tmpOriginalDetail,
                                _tmpLastEditedTimestamp,
                                _tmpOfflineDiveState,
                                _tmpUploadFailCount,
                                _tmpUploadDisabled
                            )
                            add(_item)
                        }
                    }
                } finally {
                    _stmt.close()
                }
            }
            // Reads every TSB record. noAccountSession is read as non-nullable, mapping 0 to false
            // and anything else to true. needsRegistration keeps NULL as null, and a NULL
            // lastCalibration reaches the converter as null.
            18 -> {
                val connection = p1 as SQLiteConnection
                val _stmt = connection.prepare("select * from tsb_record")
                try {
                    val _columnIndexOfUnitId = getColumnIndexOrThrow(_stmt, "unit_id")
                    val _columnIndexOfSsid = getColumnIndexOrThrow(_stmt, "ssid")
                    val _columnIndexOfGdxml = getColumnIndexOrThrow(_stmt, "gdxml")
                    val _columnIndexOfSoftwareVersion = getColumnIndexOrThrow(_stmt, "softwareVersion")
                    val _columnIndexOfNoAccountSession = getColumnIndexOrThrow(_stmt, "noAccountSession")
                    val _columnIndexOfNeedsRegistration = getColumnIndexOrThrow(_stmt, "needsRegistration")
                    val _columnIndexOfLastCalibration = getColumnIndexOrThrow(_stmt, "lastCalibration")
                    ArrayList<Tsb>().apply {
                        while (_stmt.step()) {
                            val _item: Tsb
                            val _tmpUnitId: Long
                            _tmpUnitId = _stmt.getLong(_columnIndexOfUnitId)
                            val _tmpSsid: String
                            _tmpSsid = _stmt.getText(_columnIndexOfSsid)
                            val _tmpGdxml: String
                            _tmpGdxml = _stmt.getText(_columnIndexOfGdxml)
                            val _tmpSoftwareVersion: String
                            _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
                            val _tmpNoAccountSession: Boolean
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfNoAccountSession).toInt()
                            _tmpNoAccountSession = _tmp != 0
                            val _tmpNeedsRegistration: Boolean?
                            val _tmp_1: Int?
                            if (_stmt.isNull(_columnIndexOfNeedsRegistration)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_columnIndexOfNeedsRegistration).toInt()
                            }
                            _tmpNeedsRegistration = _tmp_1?.let { it != 0 }
                            val _tmpLastCalibration: Date?
                            val _tmp_2: Long?
                            if (_stmt.isNull(_columnIndexOfLastCalibration)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _stmt.getLong(_columnIndexOfLastCalibration)
                            }
                            // The nullable Long goes through the TsbDataDao target's converter,
                            // whose result, a Date or null, is stored as the record's last
                            // calibration.
                            _tmpLastCalibration = (function as TsbDataDao).converter.fromTimestamp(_tmp_2)
                            _item =
                                Tsb(_tmpUnitId,_tmpSsid,_tmpGdxml,_tmpSoftwareVersion,_tmpNoAccountSession,_tmpNeedsRegistration,_tmpLastCalibration)
                            add(_item)
                        }
                    }
                } finally {
                    _stmt.close()
                }
            }
            // Reads every sonar FIT record. The three integer columns are read directly as Long,
            // and tsb_data must convert to a non-null TsbData or the read throws.
            19 -> {
                val connection = p1 as SQLiteConnection
                val _stmt = connection.prepare("select * from tsb_sonar_fit_record")
                try {
                    val _columnIndexOfCreated = getColumnIndexOrThrow(_stmt, "created_timestamp")
                    val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "activity_timestamp")
                    val _columnIndexOfDeviceId = getColumnIndexOrThrow(_stmt, "device_id")
                    val _columnIndexOfTsbData = getColumnIndexOrThrow(_stmt, "tsb_data")
                    ArrayList<TsbSonarFitRecord>().apply {
                        while (_stmt.step()) {
                            val _item: TsbSonarFitRecord
                            val _tmpCreated: Long
                            _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
                            val _tmpTimestamp: Long
                            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                            val _tmpDeviceId: Long
                            _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
                            val _tmpTsbData: TsbData
                            val _tmp: String
                            _tmp = _stmt.getText(_columnIndexOfTsbData)
                            _tmpTsbData = (function as SonarFitRecordDao).tsbDataConverter.toTsbData(_tmp) ?:
                            throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.activity.TsbData', but it was NULL.")
                            _item = TsbSonarFitRecord(_tmpCreated,_tmpTimestamp,_tmpDeviceId,_tmpTsbData)
                            add(_item)
                        }
                    }
                } finally {
                    _stmt.close()
                }
            }
            // Draws the skeleton image view onto the canvas passed as the argument by calling the
            // static drawContent helper with the view and that canvas.
            20 -> {
                SkeletonImageView.drawContent(function as SkeletonImageView, p1 as Canvas)
                done
            }
            // Same delegation as the image branch, for a skeleton text view.
            21 -> {
                SkeletonTextView.drawContent(function as SkeletonTextView, p1 as Canvas)
                done
            }
            // Fills a DeviceRecord from the shared device info. A record passed as the argument is
            // updated in place and returned; when the argument is null, a new DeviceRecord is
            // created and filled instead.
            24 -> {
                val mappedDevice = p1 as DeviceRecord?
                val sharedDevice = function as SharedDeviceInfo
                val deviceDto = sharedDevice.deviceDto
                // Only a DeviceDTO supplies the product-name override and the three capability
                // flags; any other deviceDto value, including null, leaves device null.
                val device = when (deviceDto) {
                    is DeviceDTO -> deviceDto
                    else -> null
                }
                (mappedDevice ?: DeviceRecord()).let { deviceRecord ->
                    deviceRecord.unitID = sharedDevice.unitID
                    // macAddress and softwareVersion overwrite the record only when non-null, so a
                    // record passed in keeps its earlier values for those two. The other fields
                    // are assigned even when the shared value is null.
                    sharedDevice.macAddress?.let {
                        deviceRecord.macAddress = it
                    }
                    deviceRecord.displayName = sharedDevice.displayName
                    // The DTO display name takes priority; when device is null or its name is
                    // null, the shared product display name is used.
                    deviceRecord.productDisplayName = device?.displayName
                        ?: sharedDevice.productDisplayName
                    deviceRecord.partNumber = sharedDevice.partNumber
                    deviceRecord.productNumber = sharedDevice.productNumber
                    sharedDevice.softwareVersion?.let {
                        deviceRecord.softwareVersion = it
                    }
                    deviceRecord.imageURL = sharedDevice.imageURL
                    deviceRecord.connectionType = sharedDevice.connectionType
                    deviceRecord.gbleRand = sharedDevice.gbleRand
                    deviceRecord.gbleLongTermKey = sharedDevice.gbleLongTermKey
                    deviceRecord.gbleEdiv = sharedDevice.gbleEdiv
                    deviceRecord.capabilities = sharedDevice.capabilities
                    deviceRecord.applicationKey = sharedDevice.applicationKey
                    // Without a DeviceDTO these three flags are set to false rather than keeping
                    // the record's earlier values.
                    deviceRecord.primaryActivityTracker = device?.isPrimaryActivityTracker ?: false
                    deviceRecord.nfcCapable = device?.isNfcCapable ?: false
                    deviceRecord.solarPanelUtilizationCapable = device?.isSolarPanelUtilizationCapable ?: false
                    deviceRecord
                }
            }
            // Hands the list to the activity's adapter. The cast to List<Nothing>? is unchecked,
            // so element types are not verified here, and a null argument passes the cast.
            25 -> {
                (function as OfflineDiveDevActivity).mAdapter.submitList(p1 as List<Nothing>?)
                done
            }
            else -> throw IllegalArgumentException("DispatchFunction arity $arity")
        }
    }
}
