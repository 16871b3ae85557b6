/*
 * Dispatches on an integer kind, fixed at construction, to one of many small actions run by invoke
 * on its single argument. Some kinds read a field from a dive object, post an update, or clear a
 * map, but most take a SQLiteConnection and run one SQL statement on it. Each database kind
 * prepares a statement, steps it, and closes it in a finally block, so the statement is released
 * whether the work succeeds or throws. Read kinds resolve every column index by name before the
 * first step, then build one record per row: NULL columns become null, integer flags become
 * booleans by testing for nonzero, and JSON text is decoded through Providers.json. Delete kinds
 * either empty a table or trim a history table down to its newest rows. The argument must have the
 * type the kind expects, or the first cast throws ClassCastException.
 */
package app.database.queries

import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlinx.serialization.builtins.nullable
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.flow.Providers
import app.gear.ValueSerializer
import app.util2.AppHelper
import app.dive.util3.AppLogger
import app.gear.list.DiveHelper
import app.device2.CachedInProgressGearEdit
import app.explore.model.HereSuggestionHistoryRecord
import app.explore.model.PoiHistoryRecord
import app.explore.model.SearchTextHistoryRecord
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.GearTrackingStatusSerializer
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.gear.DueIndicatorSerializer
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatusSerializer
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearStats
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.ui.pickers.tenths.TenthsPickerView
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import weather.api.logFormatted

/** Runs the callback selected by [kind] on its single argument. */
class SqlQueryAction(val kind: Int) : (Any?) -> Any? {

    // The first argument is ignored.
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Reads every gear_summary row into GearSummary objects, and kind 28 sends its argument here
     * unchanged. The parameter is Any? so invoke can pass its input straight through, and the cast
     * on the next line throws ClassCastException for anything else. An empty table gives an empty
     * list.
     */
    private fun loadGearSummaries(connectionValue: Any?): ArrayList<GearSummary> {
        val connection = connectionValue as SQLiteConnection
        // ORDER BY id ASC fixes the order of the returned list, so the row with id 3 comes before
        // the row with id 7 whatever order they were inserted in.
        val statement: SQLiteStatement = connection.prepare("select * from gear_summary ORDER BY id ASC")
        val result = ArrayList<GearSummary>()
        // The try/finally closes the statement even when a column lookup, a required decode or a
        // row read throws. The exception still reaches the caller, and no partial list is
        // returned.
        try {
            // Every index is resolved once before stepping, so the row loop does no name lookups.
            // getColumnIndexOrThrow throws if a name is absent from the result set, which stops
            // the load before any row is read.
            val gearIdColumn = getColumnIndexOrThrow(statement, "gear_id")
            val nameColumn = getColumnIndexOrThrow(statement, "name")
            val nextServiceDateColumn = getColumnIndexOrThrow(statement, "next_service_date")
            val dueIndicatorColumn = getColumnIndexOrThrow(statement, "due_indicator")
            val typeColumn = getColumnIndexOrThrow(statement, "type")
            val dateOfFirstUseColumn = getColumnIndexOrThrow(statement, "date_of_first_use")
            val havingProblemColumn = getColumnIndexOrThrow(statement, "having_problem")
            val statusColumn = getColumnIndexOrThrow(statement, "status")
            val creationTsColumn = getColumnIndexOrThrow(statement, "creation_ts")
            val imageColumn = getColumnIndexOrThrow(statement, "image")
            val statsColumn = getColumnIndexOrThrow(statement, "stats")
            val retiredDateColumn = getColumnIndexOrThrow(statement, "retired_date")
            val serialNumberColumn = getColumnIndexOrThrow(statement, "serial_number")
            val o2SensorReplacementDueColumn = getColumnIndexOrThrow(statement, "o2_sensor_replacement_due")
            val nextHydroServiceDueColumn = getColumnIndexOrThrow(statement, "next_hydro_service_due")
            val nextVisualInspectionDueColumn = getColumnIndexOrThrow(statement, "next_visual_inspection_due")
            val idColumn = getColumnIndexOrThrow(statement, "id")
            // step returns true while a row is available and false after the last one, so the body
            // runs once per row and not at all for an empty table.
            while (statement.step()) {
                // Nullable integer columns are tested with isNull first, because SQLite reports
                // NULL as 0 from getLong and a missing gear id would otherwise look like id 0.
                val gearId = if (statement.isNull(gearIdColumn)) null else statement.getLong(gearIdColumn)
                // name is read with no NULL check, so the column is treated as always holding
                // text.
                val name = statement.getText(nameColumn)
                // The stored long, or null when the column is NULL, is handed to
                // AppHelper.toDateTime; how null is mapped is decided there.
                val nextServiceDate = AppHelper.toDateTime(if (statement.isNull(nextServiceDateColumn)) null else statement.getLong(nextServiceDateColumn))
                val dueIndicatorText = if (statement.isNull(dueIndicatorColumn)) null else statement.getText(dueIndicatorColumn)
                // A due_indicator text that fails to decode is logged at debug level and becomes
                // null, so one malformed row does not abort the whole list.
                val dueIndicator = if (dueIndicatorText == null) {
                    null
                } else {
                    val json = Providers.json
                    // A new serializer instance is built for each row that has a value.
                    val serializer = DueIndicatorSerializer()
                    try {
                        json.decodeFromString(serializer, dueIndicatorText)
                    } catch (e: Exception) {
                        AppLogger.debug("Serialization", "Decode failed. " + e.message)
                        null
                    }
                }
                // type is required: if decodeGearType gives null, error throws
                // IllegalStateException, the finally block closes the statement, and the whole
                // load is abandoned.
                val type = AppHelper.decodeGearType(statement.getText(typeColumn)) ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.gear.GearType', but it was NULL.")
                val dateOfFirstUse = AppHelper.toDateTime(if (statement.isNull(dateOfFirstUseColumn)) null else statement.getLong(dateOfFirstUseColumn))
                // Stored 1 or any other nonzero value gives true, 0 gives false, and NULL gives
                // null, so callers can tell "unknown" from "no problem".
                val havingProblem = if (statement.isNull(havingProblemColumn)) null else statement.getLong(havingProblemColumn).toInt().let { raw -> raw != 0 }
                val statusText = if (statement.isNull(statusColumn)) null else statement.getText(statusColumn)
                // status follows the same pattern as due_indicator: NULL or undecodable text
                // becomes null, and failures are only logged.
                val status = if (statusText == null) {
                    null
                } else {
                    val json = Providers.json
                    val serializer = GearActiveStatusSerializer()
                    try {
                        json.decodeFromString(serializer, statusText)
                    } catch (e: Exception) {
                        AppLogger.debug("Serialization", "Decode failed. " + e.message)
                        null
                    }
                }
                val creationTs = AppHelper.toDateTime(if (statement.isNull(creationTsColumn)) null else statement.getLong(creationTsColumn))
                val imageText = if (statement.isNull(imageColumn)) null else statement.getText(imageColumn)
                // image is decoded with a nullable serializer, so a stored JSON null literal
                // yields null as well. Decode failures go to logFormatted rather than
                // AppLogger.debug, but the row still becomes null.
                val image = if (imageText == null) {
                    null
                } else {
                    // Read only for its side effect; the value is unused.
                    Providers
                    val json = Providers.json
                    try {
                        json.decodeFromString(ImageMedia.serializer().nullable, imageText)
                    } catch (e: Exception) {
                        logFormatted("Decode failed. ", e.message, "Serialization")
                        null
                    }
                }
                val statsText = if (statement.isNull(statsColumn)) null else statement.getText(statsColumn)
                // stats is handled like image: NULL column, JSON null or a failed decode all leave
                // stats null without stopping the loop.
                val stats = if (statsText == null) {
                    null
                } else {
                    // Read only for its side effect; the value is unused.
                    Providers
                    val json = Providers.json
                    try {
                        json.decodeFromString(GearStats.serializer().nullable, statsText)
                    } catch (e: Exception) {
                        logFormatted("Decode failed. ", e.message, "Serialization")
                        null
                    }
                }
                val retiredDate = AppHelper.toDateTime(if (statement.isNull(retiredDateColumn)) null else statement.getLong(retiredDateColumn))
                // serial_number stays plain text; NULL is passed on as null.
                val serialNumber = if (statement.isNull(serialNumberColumn)) null else statement.getText(serialNumberColumn)
                val o2SensorReplacementDue = AppHelper.toDateTime(if (statement.isNull(o2SensorReplacementDueColumn)) null else statement.getLong(o2SensorReplacementDueColumn))
                val nextHydroServiceDue = AppHelper.toDateTime(if (statement.isNull(nextHydroServiceDueColumn)) null else statement.getLong(nextHydroServiceDueColumn))
                val nextVisualInspectionDue = AppHelper.toDateTime(if (statement.isNull(nextVisualInspectionDueColumn)) null else statement.getLong(nextVisualInspectionDueColumn))
                // The summary is built from the decoded values by name; id is not one of the
                // arguments and is filled in afterwards.
                val summary = GearSummary(
                    gearId = gearId,
                    name = name,
                    nextServiceDate = nextServiceDate,
                    dueIndicator = dueIndicator,
                    type = type,
                    dateOfFirstUse = dateOfFirstUse,
                    havingProblem = havingProblem,
                    status = status,
                    creationTs = creationTs,
                    image = image,
                    stats = stats,
                    retiredDate = retiredDate,
                    serialNumber = serialNumber,
                    o2SensorReplacementDue = o2SensorReplacementDue,
                    nextHydroServiceDue = nextHydroServiceDue,
                    nextVisualInspectionDue = nextVisualInspectionDue,
                )
                // id is assigned after construction: a NULL column leaves it null, otherwise the
                // stored long is narrowed to Int.
                if (statement.isNull(idColumn)) {
                    summary.id = null
                } else {
                    // toInt keeps only the low 32 bits of the long, so a stored 4294967297 would
                    // become 1.
                    summary.id = statement.getLong(idColumn).toInt()
                }
                // Rows are appended in the statement's order, so the list keeps the ascending id
                // order from the query.
                result.add(summary)
            }
        } finally {
            // Closing here, before the return, means the returned list is never tied to a live
            // statement.
            statement.close()
        }
        return result
    }
    /**
     * Picks the branch for kind, casts input to the type that branch needs, and returns the branch
     * value: a field, a Boolean, a list of records, or Unit for actions run only for their effect.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Kind 0 returns the start time of a DiveDetail as stored on it, without conversion.
            0 -> {
                val diveDetail = input as DiveDetail
                diveDetail.startTime
            }

            // Kind 1 wraps the single DiveDetail in a one-element list and passes it, with false,
            // to FenveTixNotifier.notifyDivesUpdated.
            1 -> {
                val patchedDetail = input as DiveDetail
                FenveTixNotifier.notifyDivesUpdated(
                    listOf(patchedDetail),
                    false
                )
                // Unit is returned explicitly, so the caller gets Unit whatever the notifier call
                // returns.
                Unit
            }

            // Kind 2 returns true only when the map had entries and they were cleared; an empty
            // map is left untouched and gives false. The cast to MutableMap is what makes clear
            // available.
            2 -> {
                val cache = input as Map<*, *>
                if (cache.isNotEmpty()) {
                    (cache as MutableMap<*, *>).clear()
                    true
                } else {
                    false
                }
            }

            // Kind 3 returns the start time of a FeedDive, the counterpart of kind 0 for feed
            // entries.
            3 -> {
                val feedDive = input as FeedDive
                feedDive.startTime
            }

            // Kind 4 only checks that the input is a DrawScope; nothing is drawn and Unit is
            // returned.
            4 -> {
                input as DrawScope
                Unit
            }

            // Kind 5 requires an Int but returns 0 whatever its value.
            5 -> {
                input as Int
                0
            }

            // Kind 8 deletes every row of cached_dive, since the statement has no WHERE clause.
            8 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from cached_dive"
                )
                try {
                    // One step runs the whole delete. Its Boolean result is not used, because a
                    // delete produces no rows.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 9 empties cached_in_progress_dive_edits in the same prepare, step, close
            // pattern.
            9 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from cached_in_progress_dive_edits"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 10 empties cached_in_progress_gear_edits, the table that kind 11 reads.
            10 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from cached_in_progress_gear_edits"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 11 loads every cached in-progress gear edit. With no ORDER BY, the row order is
            // whatever SQLite returns.
            11 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "select * from cached_in_progress_gear_edits"
                )
                val result = mutableListOf<CachedInProgressGearEdit>()
                try {
                    val idColumn = getColumnIndexOrThrow(
                        statement,
                        "id"
                    )
                    val gearColumn = getColumnIndexOrThrow(
                        statement,
                        "gear"
                    )
                    // The list fills one edit per row; an empty table returns an empty list.
                    while (statement.step()) {
                        // id is read without a NULL check. The gear text goes through
                        // AppHelper.decodeGear, and a null result throws IllegalStateException,
                        // which discards every edit read so far.
                        result.add(
                            element = CachedInProgressGearEdit(
                                id = statement.getLong(idColumn),
                                gear = AppHelper.decodeGear(
                                    statement.getText(gearColumn)
                                ) ?: error(
                                    message = "Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.gear.Gear', but it was NULL."
                                )
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                result
            }

            // Kind 12 deletes every stored device_record row; kind 13 reads the same table.
            12 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from device_record"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 13 loads every device_record row into DeviceRecord objects, in no set order.
            13 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "select * from device_record"
                )
                val result = mutableListOf<DeviceRecord>()
                try {
                    // All twenty column indexes are resolved up front. The names must match the
                    // schema exactly, including camelCase ones such as nfcCapable and
                    // solarPanelUtilizationCapable.
                    val unitIdColumn = getColumnIndexOrThrow(
                        statement,
                        "unit_id"
                    )
                    val macAddressColumn = getColumnIndexOrThrow(
                        statement,
                        "mac_address"
                    )
                    val displayNameColumn = getColumnIndexOrThrow(
                        statement,
                        "display_name"
                    )
                    val productDisplayNameColumn = getColumnIndexOrThrow(
                        statement,
                        "product_display_name"
                    )
                    val partNumberColumn = getColumnIndexOrThrow(
                        statement,
                        "part_number"
                    )
                    val productNumberColumn = getColumnIndexOrThrow(
                        statement,
                        "product_number"
                    )
                    val softwareVersionColumn = getColumnIndexOrThrow(
                        statement,
                        "software_version"
                    )
                    val imageUrlColumn = getColumnIndexOrThrow(
                        statement,
                        "image_url"
                    )
                    val connectionTypeColumn = getColumnIndexOrThrow(
                        statement,
                        "connection_type"
                    )
                    val gbleRandColumn = getColumnIndexOrThrow(
                        statement,
                        "gble_rand"
                    )
                    val gbleLtkColumn = getColumnIndexOrThrow(
                        statement,
                        "gble_ltk"
                    )
                    val gbleEdivColumn = getColumnIndexOrThrow(
                        statement,
                        "gble_ediv"
                    )
                    val capabilitiesColumn = getColumnIndexOrThrow(
                        statement,
                        "capabilities"
                    )
                    val applicationKeyColumn = getColumnIndexOrThrow(
                        statement,
                        "application_key"
                    )
                    val garminXmlColumn = getColumnIndexOrThrow(
                        statement,
                        "garmin_xml"
                    )
                    val gdxmlUuidColumn = getColumnIndexOrThrow(
                        statement,
                        "gdxml_uuid"
                    )
                    val primaryActivityTrackerColumn = getColumnIndexOrThrow(
                        statement,
                        "primary_activity_tracker"
                    )
                    val nfcCapableColumn = getColumnIndexOrThrow(
                        statement,
                        "nfcCapable"
                    )
                    val solarPanelUtilizationCapableColumn = getColumnIndexOrThrow(
                        statement,
                        "solarPanelUtilizationCapable"
                    )
                    val bleFriendlyNameColumn = getColumnIndexOrThrow(
                        statement,
                        "ble_friendly_name"
                    )
                    // Each row becomes one DeviceRecord. Unit id and the first seven text fields
                    // are read with no NULL check. Blob columns come back as byte arrays or null.
                    // primary_activity_tracker and nfcCapable are always booleans (nonzero means
                    // true), while solarPanelUtilizationCapable keeps NULL as null.
                    while (statement.step()) {
                        result.add(
                            element = DeviceRecord(
                                unitID = statement.getLong(unitIdColumn),
                                macAddress = statement.getText(macAddressColumn),
                                displayName = statement.getText(displayNameColumn),
                                productDisplayName = statement.getText(productDisplayNameColumn),
                                partNumber = statement.getText(partNumberColumn),
                                productNumber = statement.getText(productNumberColumn),
                                softwareVersion = statement.getText(softwareVersionColumn),
                                imageURL = statement.getText(imageUrlColumn),
                                connectionType = if (statement.isNull(connectionTypeColumn)) null else statement.getLong(connectionTypeColumn).toInt(),
                                gbleRand = if (statement.isNull(gbleRandColumn)) null else statement.getBlob(gbleRandColumn),
                                gbleLongTermKey = if (statement.isNull(gbleLtkColumn)) null else statement.getBlob(gbleLtkColumn),
                                gbleEdiv = if (statement.isNull(gbleEdivColumn)) null else statement.getBlob(gbleEdivColumn),
                                capabilities = if (statement.isNull(capabilitiesColumn)) null else statement.getBlob(capabilitiesColumn),
                                applicationKey = if (statement.isNull(applicationKeyColumn)) null else statement.getText(applicationKeyColumn),
                                garminXml = if (statement.isNull(garminXmlColumn)) null else statement.getBlob(garminXmlColumn),
                                gdxmlUuid = if (statement.isNull(gdxmlUuidColumn)) null else statement.getText(gdxmlUuidColumn),
                                primaryActivityTracker = statement.getLong(primaryActivityTrackerColumn).toInt() != 0,
                                nfcCapable = statement.getLong(nfcCapableColumn).toInt() != 0,
                                solarPanelUtilizationCapable = if (statement.isNull(solarPanelUtilizationCapableColumn)) null else statement.getLong(solarPanelUtilizationCapableColumn).toInt().let { raw -> raw != 0 },
                                bleFriendlyName = if (statement.isNull(bleFriendlyNameColumn)) null else statement.getText(bleFriendlyNameColumn),
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                result
            }

            // Kind 14 deletes all rows from readiness_days.
            14 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from readiness_days"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 15 returns every search text history row with its created_at and text. There is
            // no ORDER BY, so callers that need recency must sort.
            15 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "select * from search_text_history_record"
                )
                val result = mutableListOf<SearchTextHistoryRecord>()
                try {
                    val createdAtColumn = getColumnIndexOrThrow(
                        statement,
                        "created_at"
                    )
                    val searchTextColumn = getColumnIndexOrThrow(
                        statement,
                        "search_text"
                    )
                    // Both columns are read without NULL checks, so each row is expected to have a
                    // timestamp and a text.
                    while (statement.step()) {
                        result.add(
                            element = SearchTextHistoryRecord(
                                createdAt = statement.getLong(createdAtColumn),
                                searchText = statement.getText(searchTextColumn)
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                result
            }

            // Kind 16 keeps only the ten rows with the newest created_at and deletes the rest. For
            // example, 13 rows lose their 3 oldest, while 10 or fewer rows are left as they are.
            16 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from here_suggestion_history_record where id NOT IN (SELECT id from here_suggestion_history_record ORDER BY created_at DESC LIMIT 10)"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 17 loads every POI history row, decoding location, tags and experience levels
            // from their stored text.
            17 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "select * from poi_history_record"
                )
                val result = mutableListOf<PoiHistoryRecord>()
                try {
                    val createdAtColumn = getColumnIndexOrThrow(
                        statement,
                        "created_at"
                    )
                    val uuidColumn = getColumnIndexOrThrow(
                        statement,
                        "uuid"
                    )
                    val nameColumn = getColumnIndexOrThrow(
                        statement,
                        "name"
                    )
                    val locationColumn = getColumnIndexOrThrow(
                        statement,
                        "location"
                    )
                    val countryCodeColumn = getColumnIndexOrThrow(
                        statement,
                        "country_code"
                    )
                    val isPopularColumn = getColumnIndexOrThrow(
                        statement,
                        "is_popular"
                    )
                    val maxDepthColumn = getColumnIndexOrThrow(
                        statement,
                        "max_depth"
                    )
                    val tagsColumn = getColumnIndexOrThrow(
                        statement,
                        "tags"
                    )
                    val expLevelsColumn = getColumnIndexOrThrow(
                        statement,
                        "expLevels"
                    )
                    val avgStarRatingColumn = getColumnIndexOrThrow(
                        statement,
                        "avgStarRating"
                    )
                    val totalReviewsColumn = getColumnIndexOrThrow(
                        statement,
                        "totalReviews"
                    )
                    // Row values are read into locals first, because tags and expLevels need
                    // decoding before the record can be built.
                    while (statement.step()) {
                        val createdAt = statement.getLong(createdAtColumn)
                        val uuid = statement.getText(uuidColumn)
                        val name = statement.getText(nameColumn)
                        // location text is turned into an object by DiveHelper.decodeLocation, and
                        // its result is passed to the record unchanged.
                        val location = DiveHelper.decodeLocation(
                            statement.getText(locationColumn)
                        )
                        val countryCode = statement.getText(countryCodeColumn)
                        // is_popular is always read as a flag: 0 gives false and any other value
                        // gives true.
                        val isPopular = statement.getLong(isPopularColumn).toInt().let { raw -> raw != 0 }
                        // max_depth is nullable, so a NULL depth stays null instead of becoming
                        // 0.0.
                        val maxDepth = if (statement.isNull(maxDepthColumn)) null else statement.getDouble(maxDepthColumn)
                        // tags is read without a NULL check and decoded outside any try, so
                        // malformed JSON throws out of invoke, unlike the logged-and-null decodes
                        // in the gear summary load. The finally block still closes the statement.
                        val tagsText = statement.getText(tagsColumn)
                        // Each list element is decoded by the ValueSerializer built with 10,
                        // wrapped in a ListSerializer for the JSON array.
                        val tagsSerializer = kotlinx.serialization.builtins.ListSerializer(ValueSerializer(10))
                        // Read only for its side effect; the value is unused.
                        Providers
                        val tags = Providers.json.decodeFromString(
                            deserializer = tagsSerializer,
                            string = tagsText
                        )
                        // NULL expLevels gives null. Otherwise the text is decoded as a list with
                        // the ValueSerializer built with 9, and a malformed value throws just as
                        // tags does.
                        val expLevelsText = if (statement.isNull(expLevelsColumn)) null else statement.getText(expLevelsColumn)
                        val expLevels = if (expLevelsText == null) null else {
                            val expLevelsSerializer = kotlinx.serialization.builtins.ListSerializer(ValueSerializer(9))
                            Providers.json.decodeFromString(
                                deserializer = expLevelsSerializer,
                                string = expLevelsText
                            )
                        }
                        // avgStarRating and totalReviews both keep NULL as null.
                        val avgStarRating = if (statement.isNull(avgStarRatingColumn)) null else statement.getDouble(avgStarRatingColumn)
                        val totalReviews = if (statement.isNull(totalReviewsColumn)) null else statement.getLong(totalReviewsColumn)
                        // The casts to List<SiteTag> and List<ExperienceLevel>? are unchecked
                        // because of generic erasure. Element types are not verified here, so a
                        // mismatch would surface only when an element is used.
                        result.add(
                            element = PoiHistoryRecord(
                                createdAt = createdAt,
                                uuid = uuid,
                                name = name,
                                location = location,
                                countryCode = countryCode,
                                isPopular = isPopular,
                                maxDepth = maxDepth,
                                tags = tags as List<SiteTag>,
                                experienceLevels = expLevels as List<ExperienceLevel>?,
                                avgStarRating = avgStarRating,
                                totalReviews = totalReviews
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                result
            }

            // Kind 18 returns raw suggestion history rows. id is read as text, and json_data is
            // passed on as text without decoding.
            18 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "select * from here_suggestion_history_record"
                )
                val result = mutableListOf<HereSuggestionHistoryRecord>()
                try {
                    val idColumn = getColumnIndexOrThrow(
                        statement,
                        "id"
                    )
                    val createdAtColumn = getColumnIndexOrThrow(
                        statement,
                        "created_at"
                    )
                    val jsonDataColumn = getColumnIndexOrThrow(
                        statement,
                        "json_data"
                    )
                    while (statement.step()) {
                        result.add(
                            element = HereSuggestionHistoryRecord(
                                id = statement.getText(idColumn),
                                createdAt = statement.getLong(createdAtColumn),
                                jsonData = statement.getText(jsonDataColumn)
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                result
            }

            // Kind 19 trims poi_history_record to the uuids of its ten newest rows by created_at.
            // Any other row sharing one of those uuids also survives, because the test compares
            // uuid values rather than row positions.
            19 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from poi_history_record where uuid NOT IN (SELECT uuid from poi_history_record ORDER BY created_at DESC LIMIT 10)"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 20 deletes all POI history, while kind 19 deletes only the older part.
            20 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from poi_history_record"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 21 empties search_text_history_record entirely.
            21 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from search_text_history_record"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 22 empties the suggestion history table that kind 16 trims and kind 18 reads.
            22 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from here_suggestion_history_record"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 23 keeps texts found among the 100 newest rows. Because it compares
            // search_text, an older duplicate of a kept text survives too. With 105 rows of
            // distinct texts, the 5 oldest are deleted.
            23 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from search_text_history_record where search_text NOT IN (SELECT search_text from search_text_history_record ORDER BY created_at DESC LIMIT 100)"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 24 deletes every row of gear.
            24 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from gear"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 25 empties dive_device, the table that kind 26 reads.
            25 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from dive_device"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 26 loads dive_device rows in ascending id order into DiveDeviceInfo objects.
            26 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "select * from dive_device ORDER BY id ASC"
                )
                val result = mutableListOf<DiveDeviceInfo>()
                try {
                    val applicationKeyColumn = getColumnIndexOrThrow(
                        statement,
                        "application_key"
                    )
                    val devicePkColumn = getColumnIndexOrThrow(
                        statement,
                        "device_version_pk"
                    )
                    val imageUrlColumn = getColumnIndexOrThrow(
                        statement,
                        "image_url"
                    )
                    val productDisplayNameColumn = getColumnIndexOrThrow(
                        statement,
                        "product_display_name"
                    )
                    val serialNumberColumn = getColumnIndexOrThrow(
                        statement,
                        "serial_number"
                    )
                    val antChannelIdColumn = getColumnIndexOrThrow(
                        statement,
                        "ant_channel_id"
                    )
                    val typeColumn = getColumnIndexOrThrow(
                        statement,
                        "type"
                    )
                    val gearTrackingStatusColumn = getColumnIndexOrThrow(
                        statement,
                        "gear_tracking_status"
                    )
                    val firstUseDateTimeColumn = getColumnIndexOrThrow(
                        statement,
                        "first_use_date_time"
                    )
                    val partNumberColumn = getColumnIndexOrThrow(
                        statement,
                        "part_number"
                    )
                    val deviceDismissedColumn = getColumnIndexOrThrow(
                        statement,
                        "device_dismissed"
                    )
                    val idColumn = getColumnIndexOrThrow(
                        statement,
                        "id"
                    )
                    // Every field except device_dismissed is nullable. device_dismissed is always
                    // a boolean, with nonzero meaning true.
                    while (statement.step()) {
                        result.add(
                            element = DiveDeviceInfo(
                                applicationKey = if (statement.isNull(applicationKeyColumn)) null else statement.getText(applicationKeyColumn),
                                deviceVersionPk = if (statement.isNull(devicePkColumn)) null else statement.getLong(devicePkColumn).toInt(),
                                imageUrl = if (statement.isNull(imageUrlColumn)) null else statement.getText(imageUrlColumn),
                                productDisplayName = if (statement.isNull(productDisplayNameColumn)) null else statement.getText(productDisplayNameColumn),
                                serialNumber = if (statement.isNull(serialNumberColumn)) null else statement.getLong(serialNumberColumn),
                                antChannelId = if (statement.isNull(antChannelIdColumn)) null else statement.getLong(antChannelIdColumn),
                                type = if (statement.isNull(typeColumn)) null else AppHelper.decodeGearType(statement.getText(typeColumn)),
                                gearTrackingStatus = if (statement.isNull(gearTrackingStatusColumn)) null else {
                                    // The gear tracking status is decoded only when the column is
                                    // not NULL. A failed decode is logged and gives null, so the
                                    // device row is still returned.
                                    val gearTrackingStatusText = statement.getText(gearTrackingStatusColumn)
                                    val json = Providers.json
                                    val serializer = GearTrackingStatusSerializer()
                                    try {
                                        json.decodeFromString(serializer, gearTrackingStatusText)
                                    } catch (e: Exception) {
                                        AppLogger.debug("Serialization", "Decode failed. " + e.message)
                                        null
                                    }
                                },
                                firstUseDateTime = AppHelper.toDateTime(if (statement.isNull(firstUseDateTimeColumn)) null else statement.getLong(firstUseDateTimeColumn)),
                                partNumber = if (statement.isNull(partNumberColumn)) null else statement.getText(partNumberColumn),
                                deviceDismissed = statement.getLong(deviceDismissedColumn).toInt() != 0,
                            ).also { deviceInfo ->
                                if (statement.isNull(idColumn)) {
                                    // id is set inside also, so each record is added to the list
                                    // with its id already set; a NULL id stays null.
                                    deviceInfo.id = null
                                } else {
                                    // As in the gear summary load, toInt keeps only the low 32
                                    // bits of the stored long.
                                    deviceInfo.id = statement.getLong(idColumn).toInt()
                                }
                            }
                        )
                    }
                } finally {
                    statement.close()
                }
                result
            }

            // Kind 27 empties gear_summary, the table that kind 28 reads through
            // loadGearSummaries.
            27 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from gear_summary"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Kind 28 delegates to loadGearSummaries and returns its list.
            28 -> loadGearSummaries(input)
            else -> {
                // Every kind not listed above, including 6 and 7, any value above 28 and any
                // negative value, lands here and deletes all rows of offline_dive_detail.
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    sql = "delete from offline_dive_detail"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
