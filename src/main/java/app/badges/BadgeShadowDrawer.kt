/*
 * Dispatches on mode to one of many small actions that all take their parameter from key. The
 * drawing modes fill or outline shapes in a Compose DrawScope. The collection modes test or remove
 * key in a set or map. The dialog and flag modes launch background tasks. The database modes
 * either set up a SupportSQLiteDatabase or run one bound SQL statement on an SQLiteConnection. The
 * argument p must have the type that the chosen branch casts it to, and a mismatch throws
 * ClassCastException at the cast. The return value differs by mode (Unit, Boolean, null, a new
 * collection, a DeviceRecord or an Int), and no state is kept between calls besides the two
 * constructor fields.
 */
package app.badges

import android.app.Dialog
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import app.adapters.AppHelpers
import app.cache.GearEditsCache
import app.dive.callbacks.DiveRetryTask
import app.dive.callbacks.DiveSyncTask
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.home.DelayedAction
import com.garmin.android.apps.dive.ui.home.WaitAndRefresh
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * One callback per [mode], all sharing the captured [key]. In the drawing modes
 * [key] holds the packed value of a [Color]; elsewhere it is an id or a timestamp.
 */
class `BadgeShadowDrawer`(
    @JvmField val key: Long,
    @JvmField val mode: Int,
) : (Any?) -> Any? {
    /**
     * Any mode outside 0 to 27 falls through to the unread-count query at the end, and that
     * includes negative values. The declared type is Any?, so each caller has to know which
     * concrete result the mode it built returns.
     */
    override fun invoke(p: Any?): Any? = when (mode) {
        // key is reinterpreted bit for bit as a ULong for Color, so negative keys keep their bit
        // pattern; for example, -1L becomes ULong.MAX_VALUE. Unit.let makes the branch return
        // Unit.
        0 -> { val scope: DrawScope = p as DrawScope
            // toPx converts with the scope's density, so at density 2.0 the corner radius is 8 px.
            // With no topLeft or size given, the rectangle covers the whole drawing area.
            Unit.let { with(scope) { drawRoundRect(color = Color(key.toULong()), cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())) } } }
        1 -> { val it: GearSummary = p as GearSummary
            // Acts as a predicate, for example for filtering gear, and is true only when gearId
            // equals key exactly.
            it.gearId == key }
        2 -> { val scope: DrawScope = p as DrawScope
            // Draws an outline only, with a 1 dp stroke. At density 3.0 that is a 3 px line with
            // 24 px corners.
            Unit.let { with(scope) { drawRoundRect(color = Color(key.toULong()), cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()), style = Stroke(1.dp.toPx())) } } }
        3 -> { val scope: DrawScope = p as DrawScope
            // Using the defaults, the circle is centred in the drawing area and its radius is half
            // the shorter side. With a 40 by 30 px area, the radius is 15 px.
            Unit.let { with(scope) { drawCircle(color = Color(key.toULong()), style = Stroke(1.dp.toPx())) } } }
        4 -> { val cache: Set<Long> = p as Set<Long>
            // Returns a new set without key, or null when key was absent, so the caller can tell
            // "nothing to remove" from "removed". For example, {1, 2, 3} with key 2 gives {1, 3},
            // and key 5 gives null. The cast to Set<Long> cannot check the element type at
            // runtime.
            if (key in cache) cache.minus(key) else null }
        5 -> { val dialog: Dialog = p as Dialog
            // The coroutine is launched first and the dialog is dismissed right away. The
            // dismissal does not wait for the sync, and the sync is not tied to the dialog's
            // lifetime.
            Unit.let { kotlinx.coroutines.GlobalScope.launch { DiveSyncTask(key).sync() }; dialog.dismiss() } }
        // The cast only checks that p is a Boolean. Its value is not used, and any other type
        // throws here.
        6 -> { p as Boolean
            Unit.also { kotlinx.coroutines.GlobalScope.launch { DiveRetryTask(key).retry() } } }
        7 -> { val db: SupportSQLiteDatabase = p as SupportSQLiteDatabase
            // Returns the maximum size the database reports after the call, as a Long, rather than
            // Unit.
            db.setMaximumSize(key) }
        8 -> { val db: SupportSQLiteDatabase = p as SupportSQLiteDatabase
            // The explicit null makes this branch return null instead of the setter's Unit.
            db.pageSize = key; null }
        9 -> { val scope: DrawScope = p as DrawScope
            // Same geometry as mode 3, but the circle is filled instead of outlined.
            Unit.let { with(scope) { drawCircle(color = Color(key.toULong())) } } }
        10 -> { val dialog: Dialog = p as Dialog
            // dismiss sits outside the let block but still runs after the launch. The branch
            // returns what dismiss returns, and the delayed action keeps running after the dialog
            // closes.
            Unit.let { kotlinx.coroutines.GlobalScope.launch { DelayedAction(key)() } }; dialog.dismiss() }
        11 -> { p as Boolean
            // Same pattern as mode 6: p must be a Boolean, and only the launched refresh uses key.
            Unit.also { kotlinx.coroutines.GlobalScope.launch { WaitAndRefresh(key)() } } }
        12 -> { p as Dialog
            // p is only type-checked as a Dialog and is neither dismissed nor read. The gear edit
            // is queued first, and then an analytics event is logged without parameters.
            Unit.let { GearEditsCache.enqueueGearEdit(key)
                FirebaseAnalytics.getInstance(AppHelpers.getAppContext()).logEvent("DidDiscardInProgressGearEdit",
                        null) } }
        // Draws the same filled 4 dp rounded rectangle as mode 0.
        13 -> { val scope: DrawScope = p as DrawScope
            Unit.let { with(scope) { drawRoundRect(color = Color(key.toULong()), cornerRadius = CornerRadius(4.dp.toPx(),
                    4.dp.toPx())) } } }
        // Draws the same filled circle as mode 9.
        14 -> { val scope: DrawScope = p as DrawScope
            Unit.let { with(scope) { drawCircle(color = Color(key.toULong())) } } }
        15 -> { val cache: Map<Long, Long> = p as Map<Long, Long>
            // Matches on the map's keys only, whatever value is stored. For example, {7=1, 8=2}
            // with key 7 gives a new map {8=2}, and key 9 gives null.
            if (key in cache) cache.minus(key) else null }
        16 -> { val cache: MutableMap<Long, Long> = p as MutableMap<Long, Long>
            // Unlike mode 15, this changes the caller's map in place and reports whether an entry
            // was removed.
            if (key in cache) { cache.remove(key); true } else false }
        17 -> { val db: SQLiteConnection = p as SQLiteConnection
            // Each SQL mode follows the same cycle: prepare, bind key to the first placeholder
            // (SQLite indices start at 1), step once, then close in finally. Closing in finally
            // releases the statement even if bind or step throws.
            Unit.also { val stmt: SQLiteStatement = db.prepare("delete from cached_dive where id = ?")
                try { stmt.bindLong(1, key); stmt.step() }
                finally { stmt.close() } } }
        18 -> { val db: SQLiteConnection = p as SQLiteConnection
            // Same delete cycle as mode 17, applied to the in-progress dive edits table.
            Unit.also { val stmt: SQLiteStatement = db.prepare("delete from cached_in_progress_dive_edits where id = ?")
                try { stmt.bindLong(1, key); stmt.step() }
                finally { stmt.close() } } }
        19 -> { val db: SQLiteConnection = p as SQLiteConnection
            // Same delete cycle, applied to the in-progress gear edits table.
            Unit.also { val stmt: SQLiteStatement = db.prepare("delete from cached_in_progress_gear_edits where id = ?")
                try { stmt.bindLong(1, key); stmt.step() }
                finally { stmt.close() } } }
        20 -> { val db: SQLiteConnection = p as SQLiteConnection
            // Here key is matched against unit_id, not an id column.
            Unit.also { val stmt: SQLiteStatement = db.prepare("delete from device_record where unit_id = ?")
                try { stmt.bindLong(1, key); stmt.step() }
                finally { stmt.close() } } }
        21 -> { val db: SQLiteConnection = p as SQLiteConnection
            // Keeps the row but clears its connection fields. mac_address is set to an empty
            // string rather than NULL, because mode 22 reads that column back as a non-null
            // String. The three gble columns become NULL.
            Unit.also { val stmt: SQLiteStatement = db.prepare("update device_record set mac_address = '', gble_rand = null, gble_ltk = null, gble_ediv = null where unit_id = ?")
                try { stmt.bindLong(1, key); stmt.step() }
                finally { stmt.close() } } }
        22 -> { val _cxn: SQLiteConnection = p as SQLiteConnection
            // Looks up one device by unit_id and returns a DeviceRecord, or null when no row
            // matches.
            val _stmt: SQLiteStatement = _cxn.prepare("select * from device_record where unit_id = ?")
            try { _stmt.bindLong(1, key)
                // Column positions are resolved by name before stepping. If a column is missing
                // from the result, this throws and the finally block still closes the statement.
                val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt, "unit_id")
                val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "mac_address")
                val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
                val _columnIndexOfProductDisplayName: Int = getColumnIndexOrThrow(_stmt, "product_display_name")
                val _columnIndexOfPartNumber: Int = getColumnIndexOrThrow(_stmt, "part_number")
                val _columnIndexOfProductNumber: Int = getColumnIndexOrThrow(_stmt, "product_number")
                val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt, "software_version")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
                val _columnIndexOfConnectionType: Int = getColumnIndexOrThrow(_stmt, "connection_type")
                val _columnIndexOfGbleRand: Int = getColumnIndexOrThrow(_stmt, "gble_rand")
                val _columnIndexOfGbleLtk: Int = getColumnIndexOrThrow(_stmt, "gble_ltk")
                val _columnIndexOfGbleEdiv: Int = getColumnIndexOrThrow(_stmt, "gble_ediv")
                val _columnIndexOfCapabilities: Int = getColumnIndexOrThrow(_stmt, "capabilities")
                val _columnIndexOfApplicationKey: Int = getColumnIndexOrThrow(_stmt, "application_key")
                val _columnIndexOfGarminXml: Int = getColumnIndexOrThrow(_stmt, "garmin_xml")
                val _columnIndexOfGdXmlUuid: Int = getColumnIndexOrThrow(_stmt, "gdxml_uuid")
                val _columnIndexOfPrimaryActivityTracker: Int = getColumnIndexOrThrow(_stmt, "primary_activity_tracker")
                val _columnIndexOfNfcCapable: Int = getColumnIndexOrThrow(_stmt, "nfcCapable")
                val _columnIndexOfSolarPanelUtilizationCapable: Int = getColumnIndexOrThrow(_stmt, "solarPanelUtilizationCapable")
                val _columnIndexOfBleFriendlyName: Int = getColumnIndexOrThrow(_stmt, "ble_friendly_name")
                val _result: DeviceRecord?
                if (_stmt.step()) { val _tmpUnitId: Long = _stmt.getLong(_columnIndexOfUnitId)
                    // Columns mapped to non-null types are read without an isNull check.
                    val _tmpMacAddress: String = _stmt.getText(_columnIndexOfMacAddress)
                    val _tmpDisplayName: String = _stmt.getText(_columnIndexOfDisplayName)
                    val _tmpProductDisplayName: String = _stmt.getText(_columnIndexOfProductDisplayName)
                    val _tmpPartNumber: String = _stmt.getText(_columnIndexOfPartNumber)
                    val _tmpProductNumber: String = _stmt.getText(_columnIndexOfProductNumber)
                    val _tmpSoftwareVersion: String = _stmt.getText(_columnIndexOfSoftwareVersion)
                    val _tmpImageUrl: String = _stmt.getText(_columnIndexOfImageUrl)
                    val _tmpConnectionType: Int?
                    _tmpConnectionType = if (_stmt.isNull(_columnIndexOfConnectionType)) null else _stmt.getLong(_columnIndexOfConnectionType).toInt()
                    val _tmpGbleRand: ByteArray?
                    _tmpGbleRand = if (_stmt.isNull(_columnIndexOfGbleRand)) null else _stmt.getBlob(_columnIndexOfGbleRand)
                    val _tmpGbleLtk: ByteArray?
                    _tmpGbleLtk = if (_stmt.isNull(_columnIndexOfGbleLtk)) null else _stmt.getBlob(_columnIndexOfGbleLtk)
                    val _tmpGbleEdiv: ByteArray?
                    _tmpGbleEdiv = if (_stmt.isNull(_columnIndexOfGbleEdiv)) null else _stmt.getBlob(_columnIndexOfGbleEdiv)
                    val _tmpCapabilities: ByteArray?
                    _tmpCapabilities = if (_stmt.isNull(_columnIndexOfCapabilities)) null else _stmt.getBlob(_columnIndexOfCapabilities)
                    val _tmpApplicationKey: String?
                    _tmpApplicationKey = if (_stmt.isNull(_columnIndexOfApplicationKey)) null else _stmt.getText(_columnIndexOfApplicationKey)
                    val _tmpGarminXml: ByteArray?
                    _tmpGarminXml = if (_stmt.isNull(_columnIndexOfGarminXml)) null else _stmt.getBlob(_columnIndexOfGarminXml)
                    val _tmpGdXmlUuid: String?
                    _tmpGdXmlUuid = if (_stmt.isNull(_columnIndexOfGdXmlUuid)) null else _stmt.getText(_columnIndexOfGdXmlUuid)
                    val _tmpPrimaryActivityTracker: Boolean
                    // Booleans are stored as integers, and any nonzero value is true; for example,
                    // 2 reads as true.
                    _tmpPrimaryActivityTracker = _stmt.getLong(_columnIndexOfPrimaryActivityTracker).toInt() != 0
                    val _tmpNfcCapable: Boolean
                    _tmpNfcCapable = _stmt.getLong(_columnIndexOfNfcCapable).toInt() != 0
                    val _tmpSolarPanelUtilizationCapable: Boolean?
                    val _tmp_6: Int?
                    _tmp_6 = if (_stmt.isNull(_columnIndexOfSolarPanelUtilizationCapable)) null else _stmt.getLong(_columnIndexOfSolarPanelUtilizationCapable).toInt()
                    // Three states are kept: NULL gives null, 0 gives false, and any other value
                    // gives true.
                    _tmpSolarPanelUtilizationCapable = if (_tmp_6 == null) null else _tmp_6 != 0
                    val _tmpBleFriendlyName: String?
                    _tmpBleFriendlyName = if (_stmt.isNull(_columnIndexOfBleFriendlyName)) null else _stmt.getText(_columnIndexOfBleFriendlyName)
                    // Arguments are passed by position, so their order must match the DeviceRecord
                    // constructor's parameter order.
                    _result = DeviceRecord(_tmpUnitId, _tmpMacAddress, _tmpDisplayName, _tmpProductDisplayName, _tmpPartNumber, _tmpProductNumber, _tmpSoftwareVersion, _tmpImageUrl, _tmpConnectionType, _tmpGbleRand, _tmpGbleLtk, _tmpGbleEdiv, _tmpCapabilities, _tmpApplicationKey, _tmpGarminXml, _tmpGdXmlUuid, _tmpPrimaryActivityTracker, _tmpNfcCapable, _tmpSolarPanelUtilizationCapable, _tmpBleFriendlyName) }
                else { _result = null }
                _result }
            finally { _stmt.close() } }
        // Runs the same query and mapping as mode 22.
        23 -> { val _cxn: SQLiteConnection = p as SQLiteConnection
            val _stmt_1: SQLiteStatement = _cxn.prepare("select * from device_record where unit_id = ?")
            try { _stmt_1.bindLong(1, key)
                val _columnIndexOfUnitId_1: Int = getColumnIndexOrThrow(_stmt_1, "unit_id")
                val _columnIndexOfMacAddress_1: Int = getColumnIndexOrThrow(_stmt_1, "mac_address")
                val _columnIndexOfDisplayName_1: Int = getColumnIndexOrThrow(_stmt_1, "display_name")
                val _columnIndexOfProductDisplayName_1: Int = getColumnIndexOrThrow(_stmt_1, "product_display_name")
                val _columnIndexOfPartNumber_1: Int = getColumnIndexOrThrow(_stmt_1, "part_number")
                val _columnIndexOfProductNumber_1: Int = getColumnIndexOrThrow(_stmt_1, "product_number")
                val _columnIndexOfSoftwareVersion_1: Int = getColumnIndexOrThrow(_stmt_1, "software_version")
                val _columnIndexOfImageUrl_1: Int = getColumnIndexOrThrow(_stmt_1, "image_url")
                val _columnIndexOfConnectionType_1: Int = getColumnIndexOrThrow(_stmt_1, "connection_type")
                val _columnIndexOfGbleRand_1: Int = getColumnIndexOrThrow(_stmt_1, "gble_rand")
                val _columnIndexOfGbleLtk_1: Int = getColumnIndexOrThrow(_stmt_1, "gble_ltk")
                val _columnIndexOfGbleEdiv_1: Int = getColumnIndexOrThrow(_stmt_1, "gble_ediv")
                val _columnIndexOfCapabilities_1: Int = getColumnIndexOrThrow(_stmt_1, "capabilities")
                val _columnIndexOfApplicationKey_1: Int = getColumnIndexOrThrow(_stmt_1, "application_key")
                val _columnIndexOfGarminXml_1: Int = getColumnIndexOrThrow(_stmt_1, "garmin_xml")
                val _columnIndexOfGdXmlUuid_1: Int = getColumnIndexOrThrow(_stmt_1, "gdxml_uuid")
                val _columnIndexOfPrimaryActivityTracker_1: Int = getColumnIndexOrThrow(_stmt_1, "primary_activity_tracker")
                val _columnIndexOfNfcCapable_1: Int = getColumnIndexOrThrow(_stmt_1, "nfcCapable")
                val _columnIndexOfSolarPanelUtilizationCapable_1: Int = getColumnIndexOrThrow(_stmt_1, "solarPanelUtilizationCapable")
                val _columnIndexOfBleFriendlyName_1: Int = getColumnIndexOrThrow(_stmt_1, "ble_friendly_name")
                val _result_1: DeviceRecord?
                if (_stmt_1.step()) { val _tmpUnitId_1: Long = _stmt_1.getLong(_columnIndexOfUnitId_1)
                    val _tmpMacAddress_1: String = _stmt_1.getText(_columnIndexOfMacAddress_1)
                    val _tmpDisplayName_1: String = _stmt_1.getText(_columnIndexOfDisplayName_1)
                    val _tmpProductDisplayName_1: String = _stmt_1.getText(_columnIndexOfProductDisplayName_1)
                    val _tmpPartNumber_1: String = _stmt_1.getText(_columnIndexOfPartNumber_1)
                    val _tmpProductNumber_1: String = _stmt_1.getText(_columnIndexOfProductNumber_1)
                    val _tmpSoftwareVersion_1: String = _stmt_1.getText(_columnIndexOfSoftwareVersion_1)
                    val _tmpImageUrl_1: String = _stmt_1.getText(_columnIndexOfImageUrl_1)
                    val _tmpConnectionType_1: Int?
                    _tmpConnectionType_1 = if (_stmt_1.isNull(_columnIndexOfConnectionType_1)) null else _stmt_1.getLong(_columnIndexOfConnectionType_1).toInt()
                    val _tmpGbleRand_1: ByteArray?
                    _tmpGbleRand_1 = if (_stmt_1.isNull(_columnIndexOfGbleRand_1)) null else _stmt_1.getBlob(_columnIndexOfGbleRand_1)
                    val _tmpGbleLtk_1: ByteArray?
                    _tmpGbleLtk_1 = if (_stmt_1.isNull(_columnIndexOfGbleLtk_1)) null else _stmt_1.getBlob(_columnIndexOfGbleLtk_1)
                    val _tmpGbleEdiv_1: ByteArray?
                    _tmpGbleEdiv_1 = if (_stmt_1.isNull(_columnIndexOfGbleEdiv_1)) null else _stmt_1.getBlob(_columnIndexOfGbleEdiv_1)
                    val _tmpCapabilities_1: ByteArray?
                    _tmpCapabilities_1 = if (_stmt_1.isNull(_columnIndexOfCapabilities_1)) null else _stmt_1.getBlob(_columnIndexOfCapabilities_1)
                    val _tmpApplicationKey_1: String?
                    _tmpApplicationKey_1 = if (_stmt_1.isNull(_columnIndexOfApplicationKey_1)) null else _stmt_1.getText(_columnIndexOfApplicationKey_1)
                    val _tmpGarminXml_1: ByteArray?
                    _tmpGarminXml_1 = if (_stmt_1.isNull(_columnIndexOfGarminXml_1)) null else _stmt_1.getBlob(_columnIndexOfGarminXml_1)
                    val _tmpGdXmlUuid_1: String?
                    _tmpGdXmlUuid_1 = if (_stmt_1.isNull(_columnIndexOfGdXmlUuid_1)) null else _stmt_1.getText(_columnIndexOfGdXmlUuid_1)
                    val _tmpPrimaryActivityTracker_1: Boolean
                    _tmpPrimaryActivityTracker_1 = _stmt_1.getLong(_columnIndexOfPrimaryActivityTracker_1).toInt() != 0
                    val _tmpNfcCapable_1: Boolean
                    _tmpNfcCapable_1 = _stmt_1.getLong(_columnIndexOfNfcCapable_1).toInt() != 0
                    val _tmpSolarPanelUtilizationCapable_1: Boolean?
                    val _tmp_24: Int?
                    _tmp_24 = if (_stmt_1.isNull(_columnIndexOfSolarPanelUtilizationCapable_1)) null else _stmt_1.getLong(_columnIndexOfSolarPanelUtilizationCapable_1).toInt()
                    _tmpSolarPanelUtilizationCapable_1 = if (_tmp_24 == null) null else _tmp_24 != 0
                    val _tmpBleFriendlyName_1: String?
                    _tmpBleFriendlyName_1 = if (_stmt_1.isNull(_columnIndexOfBleFriendlyName_1)) null else _stmt_1.getText(_columnIndexOfBleFriendlyName_1)
                    _result_1 = DeviceRecord(_tmpUnitId_1, _tmpMacAddress_1, _tmpDisplayName_1, _tmpProductDisplayName_1, _tmpPartNumber_1, _tmpProductNumber_1, _tmpSoftwareVersion_1, _tmpImageUrl_1, _tmpConnectionType_1, _tmpGbleRand_1, _tmpGbleLtk_1, _tmpGbleEdiv_1, _tmpCapabilities_1, _tmpApplicationKey_1, _tmpGarminXml_1, _tmpGdXmlUuid_1, _tmpPrimaryActivityTracker_1, _tmpNfcCapable_1, _tmpSolarPanelUtilizationCapable_1, _tmpBleFriendlyName_1) }
                else { _result_1 = null }
                _result_1 }
            finally { _stmt_1.close() } }
        24 -> { val db: SQLiteConnection = p as SQLiteConnection
            // Removes the gear whose gear_id equals key.
            Unit.also { val stmt: SQLiteStatement = db.prepare("delete from gear WHERE gear_id = ?")
                try { stmt.bindLong(1, key); stmt.step() }
                finally { stmt.close() } } }
        25 -> { val db: SQLiteConnection = p as SQLiteConnection
            // Here key is matched exactly against original_time_created rather than against an id.
            Unit.also { val stmt: SQLiteStatement = db.prepare("delete from offline_dive_detail where original_time_created = ?")
                try { stmt.bindLong(1, key); stmt.step() }
                finally { stmt.close() } } }
        26 -> { val db: SQLiteConnection = p as SQLiteConnection
            // Removes the tsb_record rows whose unit_id equals key.
            Unit.also { val stmt: SQLiteStatement = db.prepare("delete from tsb_record where unit_id = ?")
                try { stmt.bindLong(1, key); stmt.step() }
                finally { stmt.close() } } }
        27 -> { val db: SQLiteConnection = p as SQLiteConnection
            // The comparison is strict, so a row with created_at equal to key is kept. With key
            // 1000, a row at 999 is deleted and a row at 1000 remains.
            Unit.also { val stmt: SQLiteStatement = db.prepare("delete from tsb_message_records where created_at < ?")
                try { stmt.bindLong(1, key); stmt.step() }
                finally { stmt.close() } } }
        else -> { val db: SQLiteConnection = p as SQLiteConnection
            // Uses the opposite boundary to mode 27 (>= key), so a row at exactly key is counted
            // here and not deleted there. A read value that is NULL or 0 both count as unread.
            val stmt: SQLiteStatement = db.prepare("select count(id) from tsb_message_records where (read is NULL or read == 0) and created_at >= ?")
            try { stmt.bindLong(1, key)
                val unreadCount: Int
                // A count query yields one row, and the 0 fallback only applies if step returns
                // false.
                unreadCount = if (stmt.step()) { stmt.getLong(0).toInt() } else { 0 }
                    unreadCount }
            finally { stmt.close() } }
    }
}
