/*
 * Puts several single-statement queries and one semantics setter behind one function type, so one
 * class can serve as a database block or a semantics block. The text parameter is the only data
 * used: depending on the kind, it is a MAC address, serial number, message id or ant id bound into
 * the statement, or a content description. Each database branch prepares, binds, steps and then
 * closes its statement in finally, so the statement is released even when a column lookup or read
 * throws.
 */
package app.database3

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.garmin.android.apps.dive.database.dto.DeviceRecord

// queryKind 0..5 run a statement on a connection, 6 sets image semantics, anything else merges text with the input
class DeviceMessageQuery(
    private val text: String,
    private val queryKind: Int
) : (Any?) -> Any? {
    /**
     * The input type depends on queryKind: a connection for 0 to 5, a semantics receiver for 6. A
     * mismatch throws ClassCastException. Kinds 0 and 5 return their result, 6 returns Unit, and 1
     * to 4 fall through to the final Unit. (The minified build also merged a string kind here that
     * no file creates and whose helper is in no file; it was dropped, see the README.)
     */
    override fun invoke(input: Any?): Any? {
        // An unknown queryKind matches no branch and returns Unit without touching the input.
        when (queryKind) {
            0 -> {
                // If the input is not a connection, the cast throws ClassCastException before any
                // SQL is prepared.
                val connection = input as SQLiteConnection
                val sql = "select * from device_record where mac_address = ?"
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, text)
                    // Column positions are looked up by name before stepping, so a missing column
                    // throws here even when no row would match.
                    val idIndex = getColumnIndexOrThrow(statement, "unit_id")
                    val macIndex = getColumnIndexOrThrow(statement, "mac_address")
                    val displayNameIndex = getColumnIndexOrThrow(statement, "display_name")
                    val productNameIndex = getColumnIndexOrThrow(statement, "product_display_name")
                    val partNumberIndex = getColumnIndexOrThrow(statement, "part_number")
                    val productNumberIndex = getColumnIndexOrThrow(statement, "product_number")
                    val softwareVersionIndex = getColumnIndexOrThrow(statement, "software_version")
                    val imageUrlIndex = getColumnIndexOrThrow(statement, "image_url")
                    val connectionTypeIndex = getColumnIndexOrThrow(statement, "connection_type")
                    val randIndex = getColumnIndexOrThrow(statement, "gble_rand")
                    val ltkIndex = getColumnIndexOrThrow(statement, "gble_ltk")
                    val edivIndex = getColumnIndexOrThrow(statement, "gble_ediv")
                    val capabilitiesIndex = getColumnIndexOrThrow(statement, "capabilities")
                    val appKeyIndex = getColumnIndexOrThrow(statement, "application_key")
                    val xmlIndex = getColumnIndexOrThrow(statement, "garmin_xml")
                    val uuidIndex = getColumnIndexOrThrow(statement, "gdxml_uuid")
                    val primaryIndex = getColumnIndexOrThrow(statement, "primary_activity_tracker")
                    val nfcIndex = getColumnIndexOrThrow(statement, "nfcCapable")
                    val solarIndex = getColumnIndexOrThrow(statement, "solarPanelUtilizationCapable")
                    val bleNameIndex = getColumnIndexOrThrow(statement, "ble_friendly_name")
                    // Only the first row is read; if several records share a MAC address, the
                    // query has no ordering, and the other rows are ignored.
                    val hasRow = statement.step()
                    return if (hasRow) {
                        // These eight columns are read without an isNull check, unlike the ones
                        // below.
                        val unitId = statement.getLong(idIndex)
                        val macAddress = statement.getText(macIndex)
                        val displayName = statement.getText(displayNameIndex)
                        val productDisplayName = statement.getText(productNameIndex)
                        val partNumber = statement.getText(partNumberIndex)
                        val productNumber = statement.getText(productNumberIndex)
                        val softwareVersion = statement.getText(softwareVersionIndex)
                        val imageUrl = statement.getText(imageUrlIndex)

                        // connection_type is nullable; its Long is narrowed with toInt, which
                        // keeps the low 32 bits.
                        val connectionType = if (statement.isNull(connectionTypeIndex)) {
                            null
                        } else {
                            statement.getLong(connectionTypeIndex).toInt()
                        }
                        // The three gble columns and capabilities are read as byte arrays, each
                        // null when the column is NULL.
                        val gbleRand = if (statement.isNull(randIndex)) {
                            null
                        } else {
                            statement.getBlob(randIndex)
                        }
                        val gbleLtk = if (statement.isNull(ltkIndex)) {
                            null
                        } else {
                            statement.getBlob(ltkIndex)
                        }
                        val gbleEdiv = if (statement.isNull(edivIndex)) {
                            null
                        } else {
                            statement.getBlob(edivIndex)
                        }
                        val capabilities = if (statement.isNull(capabilitiesIndex)) {
                            null
                        } else {
                            statement.getBlob(capabilitiesIndex)
                        }
                        val appKey = if (statement.isNull(appKeyIndex)) {
                            null
                        } else {
                            statement.getText(appKeyIndex)
                        }
                        val xmlData = if (statement.isNull(xmlIndex)) {
                            null
                        } else {
                            statement.getBlob(xmlIndex)
                        }
                        val uuid = if (statement.isNull(uuidIndex)) {
                            null
                        } else {
                            statement.getText(uuidIndex)
                        }
                        // Any non-zero flag, e.g. 2, reads as true. Because toInt runs before the
                        // comparison, 4294967296 narrows to 0 and reads as false. These two flags
                        // have no null check.
                        val isPrimary = statement.getLong(primaryIndex).toInt() != 0
                        val isNfc = statement.getLong(nfcIndex).toInt() != 0

                        // Unlike the two flags above, NULL stays null here, giving a three-state
                        // Boolean.
                        val solarVal = if (statement.isNull(solarIndex)) {
                            null
                        } else {
                            statement.getLong(solarIndex).toInt() != 0
                        }
                        val bleName = if (statement.isNull(bleNameIndex)) {
                            null
                        } else {
                            statement.getText(bleNameIndex)
                        }

                        // The arguments are positional, so their order must match DeviceRecord's
                        // constructor; swapping two text columns would still compile and store the
                        // wrong values.
                        DeviceRecord(
                            unitId, macAddress, displayName, productDisplayName,
                            partNumber, productNumber, softwareVersion, imageUrl,
                            connectionType, gbleRand, gbleLtk, gbleEdiv,
                            capabilities, appKey, xmlData, uuid,
                            isPrimary, isNfc, solarVal, bleName
                        )
                    } else {
                        // No matching row gives null, which getFromMessageMacAddress returns as
                        // DeviceRecord?.
                        null
                    }
                } finally {
                    statement.close()
                }
            }

            1 -> {
                val connection = input as SQLiteConnection
                val sql = "update dive_device set device_dismissed = ? where serial_number = ?"
                val statement = connection.prepare(sql)
                try {
                    // The flag is always set to 1; this kind never clears device_dismissed, and it
                    // updates every row with this serial number.
                    statement.bindLong(1, 1L)
                    statement.bindText(2, text)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            2 -> {
                val connection = input as SQLiteConnection
                // Clears notification_id on every message of the ant id; kind 5 skips null ids, so
                // it returns nothing for those rows afterwards.
                val sql = "update tsb_message_records set notification_id = null where ant_id = ?"
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, text)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            3 -> {
                val connection = input as SQLiteConnection
                // Marks all messages of the ant id as read; if no row matches, nothing changes.
                val sql = "update tsb_message_records set read = 1 where ant_id = ?"
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, text)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            4 -> {
                val connection = input as SQLiteConnection
                // The id is bound as text here, the same way DatabaseUpdate binds it.
                val sql = "delete from tsb_message_records where id = ?"
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, text)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            5 -> {
                val connection = input as SQLiteConnection
                // Collects every non-null notification_id of the ant id. For example, rows holding
                // 7, NULL and 9 give [7, 9] in the order SQLite returns them; no match gives an
                // empty list.
                val sql = "select notification_id from tsb_message_records where notification_id is not null and ant_id = ?"
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, text)
                    val ids = ArrayList<Int>()
                    while (statement.step()) {
                        // Column 0 is the only selected column; toInt keeps its low 32 bits.
                        val id = statement.getLong(0).toInt()
                        ids.add(id)
                    }
                    // Returning from try still runs finally, so the statement is closed after the
                    // list is built.
                    return ids
                } finally {
                    statement.close()
                }
            }

            6 -> {
                // This kind runs no SQL: it marks the node as an image and uses text as its
                // content description for accessibility services.
                val semantics = input as SemanticsPropertyReceiver
                semantics.contentDescription = text
                semantics.role = Role.Image
                return Unit
            }
        }
        // Kinds 1 to 4 reach this line after their statement runs, so callers receive Unit, not a
        // row count.
        return Unit
    }
}
