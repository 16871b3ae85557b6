/*
 * Binds four kinds of record into Room INSERT OR REPLACE statements. adapterType picks both the
 * SQL text in createQuery and the binding branch in bind. Room's EntityInsertAdapter prepares the
 * statement from createQuery and then calls bind for each entity, so the two when blocks must
 * agree on type code, column order and placeholder count. The entity arrives as Any and each
 * branch casts it, so an object of the wrong class for the adapter's type throws
 * ClassCastException. Because every query uses OR REPLACE, a row that conflicts on a unique key
 * replaces the stored row instead of failing.
 */
package app.session.continuations

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import app.explore.model.SearchTextHistoryRecord
import app.explore.model.HereSuggestionHistoryRecord

// adapterType: 0 = cached update records, 1 = device records, 2 = search text history, otherwise suggestion history
class CacheEntityInsertAdapter(
    val adapterType: Int
) : EntityInsertAdapter<Any>() {

    /**
     * SQLite parameter indexes start at 1 and follow the position of each column in the matching
     * createQuery list, so for type 0 index 4 is release_notes.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (adapterType) {
            0 -> {
                val cachedUpdateRecord = entity as CachedUpdateRecord
                statement.bindText(1, cachedUpdateRecord.partNumber)
                statement.bindText(2, cachedUpdateRecord.version)
                statement.bindText(3, cachedUpdateRecord.fileName)
                val notes = cachedUpdateRecord.releaseNotes
                // A nullable column gets bindNull because bindText only takes a non-null String.
                // Both paths return, since this is the last column of the branch.
                if (notes == null) {
                    statement.bindNull(4)
                    return
                } else {
                    statement.bindText(4, notes)
                    return
                }
            }
            1 -> {
                val deviceRecord = entity as DeviceRecord
                // unitID is widened with toLong because SQLiteStatement binds integers only as
                // Long.
                statement.bindLong(1, deviceRecord.unitID.toLong())
                statement.bindText(2, deviceRecord.macAddress)
                statement.bindText(3, deviceRecord.displayName)
                statement.bindText(4, deviceRecord.productDisplayName)
                statement.bindText(5, deviceRecord.partNumber)
                statement.bindText(6, deviceRecord.productNumber)
                statement.bindText(7, deviceRecord.softwareVersion)
                statement.bindText(8, deviceRecord.imageURL)
                val connectionType = deviceRecord.connectionType
                // From here through index 16, each nullable field follows the same rule: null
                // becomes SQL NULL, otherwise the value is bound as Long, blob or text to suit its
                // column.
                if (connectionType == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, connectionType.toLong())
                }
                val rand = deviceRecord.gbleRand
                if (rand == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindBlob(10, rand)
                }
                val ltk = deviceRecord.gbleLongTermKey
                if (ltk == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindBlob(11, ltk)
                }
                val ediv = deviceRecord.gbleEdiv
                if (ediv == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindBlob(12, ediv)
                }
                val capabilities = deviceRecord.capabilities
                if (capabilities == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindBlob(13, capabilities)
                }
                val appKey = deviceRecord.applicationKey
                if (appKey == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, appKey)
                }
                val xml = deviceRecord.garminXml
                if (xml == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindBlob(15, xml)
                }
                val uuid = deviceRecord.gdxmlUuid
                if (uuid == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, uuid)
                }
                // SQLite has no boolean type, so these non-null flags are stored as 1 for true and
                // 0 for false.
                statement.bindLong(17, if (deviceRecord.primaryActivityTracker) 1L else 0L)
                statement.bindLong(18, if (deviceRecord.nfcCapable) 1L else 0L)
                val isSolarCapable = deviceRecord.solarPanelUtilizationCapable
                // The nullable Boolean maps to three outcomes: null binds NULL, true binds 1 and
                // false binds 0, so the column keeps "unknown" apart from false.
                val value = isSolarCapable?.let { if (isSolarCapable == true) 1 else 0 }
                if (value == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, value.toLong())
                }
                val bleName = deviceRecord.bleFriendlyName
                if (bleName == null) {
                    statement.bindNull(20)
                    return
                } else {
                    statement.bindText(20, bleName)
                    return
                }
            }
            // Only two columns are bound: createdAt goes to index 1 and the text to index 2,
            // matching created_at and search_text in the query.
            2 -> {
                val searchTextHistoryRecord = entity as SearchTextHistoryRecord
                statement.bindLong(1, searchTextHistoryRecord.createdAt)
                statement.bindText(2, searchTextHistoryRecord.searchText)
                return
            }
            else -> {
                // This branch catches every type code other than 0, 1 and 2, so any other code is
                // treated as a suggestion history record.
                val hereSuggestionHistoryRecord = entity as HereSuggestionHistoryRecord
                statement.bindText(1, hereSuggestionHistoryRecord.id)
                statement.bindLong(2, hereSuggestionHistoryRecord.createdAt)
                statement.bindText(3, hereSuggestionHistoryRecord.jsonData)
                return
            }
        }
    }

    /**
     * Each query has as many placeholders as the highest index its bind branch uses: 4, 20, 2 and
     * 3.
     */
    override fun createQuery(): String {
        return when (adapterType) {
            0 -> "INSERT OR REPLACE INTO `cached_update_records` (`part_number`,`version`,`file_name`,`release_notes`) VALUES (?,?,?,?)"
            // The 20 columns are listed in the exact order of bind's indexes, so inserting or
            // moving a column here means renumbering every later bind call.
            1 -> "INSERT OR REPLACE INTO `device_record` (`unit_id`,`mac_address`,`display_name`,`product_display_name`,`part_number`,`product_number`,`software_version`,`image_url`,`connection_type`,`gble_rand`,`gble_ltk`,`gble_ediv`,`capabilities`,`application_key`,`garmin_xml`,`gdxml_uuid`,`primary_activity_tracker`,`nfcCapable`,`solarPanelUtilizationCapable`,`ble_friendly_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            2 -> "INSERT OR REPLACE INTO `search_text_history_record` (`created_at`,`search_text`) VALUES (?,?)"
            else -> "INSERT OR REPLACE INTO `here_suggestion_history_record` (`id`,`created_at`,`json_data`) VALUES (?,?,?)"
        }
    }
}
