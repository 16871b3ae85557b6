/*
 * Runs one of several unrelated actions chosen by the fixed caseIndex, each using the stored
 * argument string. The actions set an accessibility content description or error on a Compose
 * semantics receiver, drop images from a DiveDetail by UUID, execute raw SQL, query one cached
 * update record or a list of device records over a SQLite connection, or remove an entry from
 * VideoFetcher.activeJobs. Both argument and caseIndex are fixed at construction, so every call on
 * an instance runs the same branch, and the caller must pass the receiver type that branch casts
 * to. Each query branch prepares a statement, binds argument as its only parameter, maps the rows
 * and closes the statement in a finally block.
 */
package app.dive.lambdas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.session.continuations.CachedUpdateRecord
import app.video.VideoFetcher
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail

/**
 * Single-argument callback whose behaviour is chosen by [caseIndex]; every case works with [argument].
 */
class MultiCaseLambda(
    val argument: String?,
    val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * Every index from 0 to 28 but 14 and 15 has its own branch, so any other value, such as 29,
     * runs the device_record query in the else branch. The receiver cast in each branch throws
     * ClassCastException if the caller passes the wrong type.
     */
    override fun invoke(receiver: Any?): Any? = when (caseIndex) {
        // This and the other branches that assign argument!! throw NullPointerException when
        // argument is null, before the description is set.
        0 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        // filterNot builds a new list that keeps order and is assigned back; with image UUIDs "a",
        // "b", "a" and argument "a", only the "b" image remains, and with no match the same images
        // are reassigned.
        12 -> {
            val detail = receiver as DiveDetail
            detail.media.images = detail.media.images.filterNot {
                it.imageUUID == argument
            }
        }

        17 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        3 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        19 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        20 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        25 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        26 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        18 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        // Unlike the description branches, this one marks the node with an error message, and a
        // null argument throws before anything is set.
        28 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.error(argument!!)
        }

        // A null argument leaves any earlier content description as it is, and the explicit Unit
        // keeps the branch value Unit either way; branches 5, 6 and 7 behave the same.
        4 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            if (argument != null) {
                semantics.contentDescription = argument
            }
            Unit
        }

        21 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        22 -> {
            val detail = receiver as DiveDetail
            detail.media.images = detail.media.images.filterNot {
                it.imageUUID == argument
            }
        }

        27 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        // Reads at most one row, so if several rows share the part number only the first one
        // stepped is returned.
        1 -> {
            val receiver = receiver as SQLiteConnection
            val statement = receiver.prepare("select * from cached_update_records where part_number = ?")
            try {
                statement.bindText(1, argument!!)
                // Column indices are resolved by name before any row is read, so a missing column
                // throws here and no record is built.
                val partNumberIdx = getColumnIndexOrThrow(statement, "part_number")
                val versionIdx = getColumnIndexOrThrow(statement, "version")
                val fileNameIdx = getColumnIndexOrThrow(statement, "file_name")
                val releaseNotesIdx = getColumnIndexOrThrow(statement, "release_notes")
                // step() returning false means no row matched, and the branch yields null.
                if (!statement.step()) {
                    null
                } else {
                    // release_notes is the only column checked for SQL NULL; the other three are
                    // read directly as text.
                    CachedUpdateRecord(
                        partNumber = statement.getText(partNumberIdx),
                        version = statement.getText(versionIdx),
                        fileName = statement.getText(fileNameIdx),
                        releaseNotes = if (statement.isNull(releaseNotesIdx)) null else statement.getText(releaseNotesIdx)
                    )
                }
            } finally {
                // Closing in finally releases the statement on every path, including a failed
                // bind, a missing column or a normal return.
                statement.close()
            }
        }

        23 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        // The receiver only has to pass the Throwable cast; the branch then removes the entry for
        // argument from VideoFetcher.activeJobs and yields Unit.
        2 -> {
            val throwable = receiver as Throwable
            VideoFetcher.activeJobs.remove(argument)
            Unit
        }

        5 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            if (argument != null) {
                semantics.contentDescription = argument
            }
            Unit
        }

        11 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        13 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        6 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            if (argument != null) {
                semantics.contentDescription = argument
            }
            Unit
        }

        24 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        // A null argument becomes an empty string here, so the description is always assigned,
        // unlike branches 4 to 7, which skip it; branch 9 does the same.
        8 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument ?: ""
        }

        7 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            if (argument != null) {
                semantics.contentDescription = argument
            }
            Unit
        }

        9 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument ?: ""
        }

        10 -> {
            val semantics = receiver as SemanticsPropertyReceiver
            semantics.contentDescription = argument!!
        }

        // Runs argument as SQL text on the receiver database; a null argument throws before
        // execSQL is called.
        16 -> {
            (receiver as SupportSQLiteDatabase).execSQL(argument!!)
        }

        else -> {
            // Reached by 14, 15, any negative value and anything above 28, so a new index without
            // its own branch silently runs this query.
            val receiver = receiver as SQLiteConnection
            val statement = receiver.prepare("select * from device_record where image_url = ?")
            // Every matching row is appended, so no match gives an empty list, not null.
            val records = mutableListOf<DeviceRecord>()
            try {
                // Binding positions start at 1, matching the single placeholder in the query.
                statement.bindText(1, argument!!)
                val unitIdIdx = getColumnIndexOrThrow(statement, "unit_id")
                val macAddressIdx = getColumnIndexOrThrow(statement, "mac_address")
                val displayNameIdx = getColumnIndexOrThrow(statement, "display_name")
                val productDisplayNameIdx = getColumnIndexOrThrow(statement, "product_display_name")
                val partNumberIdx = getColumnIndexOrThrow(statement, "part_number")
                val productNumberIdx = getColumnIndexOrThrow(statement, "product_number")
                val softwareVersionIdx = getColumnIndexOrThrow(statement, "software_version")
                val imageUrlIdx = getColumnIndexOrThrow(statement, "image_url")
                val connectionTypeIdx = getColumnIndexOrThrow(statement, "connection_type")
                val gbleRandIdx = getColumnIndexOrThrow(statement, "gble_rand")
                val gbleLtkIdx = getColumnIndexOrThrow(statement, "gble_ltk")
                val gbleEdivIdx = getColumnIndexOrThrow(statement, "gble_ediv")
                val capabilitiesIdx = getColumnIndexOrThrow(statement, "capabilities")
                val applicationKeyIdx = getColumnIndexOrThrow(statement, "application_key")
                val garminXmlIdx = getColumnIndexOrThrow(statement, "garmin_xml")
                val gdxmlUuidIdx = getColumnIndexOrThrow(statement, "gdxml_uuid")
                val primaryActivityTrackerIdx = getColumnIndexOrThrow(statement, "primary_activity_tracker")
                val nfcCapableIdx = getColumnIndexOrThrow(statement, "nfcCapable")
                val solarPanelUtilizationCapableIdx = getColumnIndexOrThrow(statement, "solarPanelUtilizationCapable")
                val bleFriendlyNameIdx = getColumnIndexOrThrow(statement, "ble_friendly_name")
                // Each step() moves to the next row until it returns false, and each row becomes
                // one DeviceRecord.
                while (statement.step()) {
                    val unitId = statement.getLong(unitIdIdx)
                    val macAddress = statement.getText(macAddressIdx)
                    val displayName = statement.getText(displayNameIdx)
                    val productDisplayName = statement.getText(productDisplayNameIdx)
                    val partNumber = statement.getText(partNumberIdx)
                    val productNumber = statement.getText(productNumberIdx)
                    val softwareVersion = statement.getText(softwareVersionIdx)
                    val imageUrl = statement.getText(imageUrlIdx)
                    // Nullable columns are checked with isNull before reading, so SQL NULL maps to
                    // Kotlin null and not to a zero or empty value; connection_type is read as a
                    // long and narrowed with toInt.
                    val connectionType = if (statement.isNull(connectionTypeIdx)) null else statement.getLong(connectionTypeIdx).toInt()
                    val gbleRand = if (statement.isNull(gbleRandIdx)) null else statement.getBlob(gbleRandIdx)
                    val gbleLtk = if (statement.isNull(gbleLtkIdx)) null else statement.getBlob(gbleLtkIdx)
                    val gbleEdiv = if (statement.isNull(gbleEdivIdx)) null else statement.getBlob(gbleEdivIdx)
                    val capabilities = if (statement.isNull(capabilitiesIdx)) null else statement.getBlob(capabilitiesIdx)
                    val applicationKey = if (statement.isNull(applicationKeyIdx)) null else statement.getText(applicationKeyIdx)
                    val garminXml = if (statement.isNull(garminXmlIdx)) null else statement.getBlob(garminXmlIdx)
                    val gdxmlUuid = if (statement.isNull(gdxmlUuidIdx)) null else statement.getText(gdxmlUuidIdx)
                    // These two integer columns are read without a NULL check and become booleans
                    // by comparing with zero: a stored 0 gives false, while 1 or 2 give true.
                    val primaryActivityTracker = statement.getLong(primaryActivityTrackerIdx).toInt() != 0
                    val nfcCapable = statement.getLong(nfcCapableIdx).toInt() != 0
                    // This flag keeps three states: NULL gives null, 0 gives false, and any
                    // nonzero value gives true.
                    val solarPanelUtilizationCapable = if (statement.isNull(solarPanelUtilizationCapableIdx)) null else statement.getLong(solarPanelUtilizationCapableIdx).toInt() != 0
                    val bleFriendlyName = if (statement.isNull(bleFriendlyNameIdx)) null else statement.getText(bleFriendlyNameIdx)
                    records += DeviceRecord(
                        unitID = unitId,
                        macAddress = macAddress,
                        displayName = displayName,
                        productDisplayName = productDisplayName,
                        partNumber = partNumber,
                        productNumber = productNumber,
                        softwareVersion = softwareVersion,
                        imageURL = imageUrl,
                        connectionType = connectionType,
                        gbleRand = gbleRand,
                        gbleLongTermKey = gbleLtk,
                        gbleEdiv = gbleEdiv,
                        capabilities = capabilities,
                        applicationKey = applicationKey,
                        garminXml = garminXml,
                        gdxmlUuid = gdxmlUuid,
                        primaryActivityTracker = primaryActivityTracker,
                        nfcCapable = nfcCapable,
                        solarPanelUtilizationCapable = solarPanelUtilizationCapable,
                        bleFriendlyName = bleFriendlyName
                    )
                }
                // The list is the try block's value, and the finally block still closes the
                // statement before it is returned.
                records
            } finally {
                // As in the part-number query, closing here covers both a normal return and an
                // exception thrown while binding, resolving columns or reading rows.
                statement.close()
            }
        }
    }
}
