/*
 * Runs one of many small operations when invoked, chosen by opcode. Opcodes 0 to 17 take a
 * SQLiteConnection: some hand the payload to a DAO's adapter, others prepare SQL, bind arguments,
 * step it and map the rows into records. Opcode 18 builds a toolbar view from a Context, opcode 19
 * fills a Compose semantics description, and every other opcode reports an API call result to a
 * view model. Neither owner nor payload has a fixed type; each branch casts them to what it needs,
 * so a caller that pairs an opcode with the wrong objects gets a ClassCastException at invoke
 * time.
 */
package app.database3

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.util2.AppHelper
import app.device2.ReadinessDayDto
import dive.records.TsbSonarFitRecord
import app.diver.list.Endpoint
import app.diver.list.ErrorResult
import app.diver.list.PendingResult
import app.explore.model.HereSuggestionHistoryRecord
import app.explore.model.PoiHistoryRecord
import app.explore.model.SearchTextHistoryRecord
import gear.GearRow
import app.flow.Providers
import app.pairing3.ClickDispatcher
import app.gear.reminder.SerializerByIndex
import app.textinput.UserTextInput
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.GearTrackingStatus
import com.garmin.android.apps.dive.network.gcs.dto.activity.GearTrackingStatusSerializer
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusViewModel
import weather.api.logFormatted

/**
 * Room DAO bodies and UI callbacks, selected by [opcode] on invoke.
 */
class DaoAction2(val opcode: Int, val owner: Any?, val payload: Any?) : Function1<Any?, Any?> {

    // The first argument is not stored.
    constructor(ignored: Any?, key: Enum<*>, value: String, opcode: Int) : this(opcode, key, value)

    /**
     * The result type depends on the branch: whatever the adapter call returns, a List for the
     * multi-row queries, a nullable record for the single-row lookup, a View for opcode 18, or
     * Unit. Each branch that prepares a statement closes it in a finally block, so the statement
     * is released whether mapping returns normally or throws.
     */
    override fun invoke(p1: Any?): Any? = when (opcode) {
        // Opcode 0: owner must be a RecordDao and payload a DeviceRecord; the branch yields the
        // value of insertAndReturnId unchanged.
        0 -> {
            val connection = p1 as SQLiteConnection
            val insertionAdapter = (owner as RecordDao).converter
            insertionAdapter.insertAndReturnId(connection, payload as DeviceRecord)
        }
        // Opcode 1: owner is the SQL text itself and payload is the set of string arguments, so
        // the query shape is decided entirely by the caller.
        1 -> {
            val args = payload as Set<String>
            val connection = p1 as SQLiteConnection
            val statement = connection.prepare(owner as String)
            try {
                // SQLite placeholders are 1-based, so the first element goes to index 1. A
                // two-element set fills indices 1 and 2 in the set's iteration order, and an empty
                // set binds nothing.
                var argIndex = 1
                for (arg in args) {
                    statement.bindText(argIndex, arg)
                    argIndex++
                }
                // Column positions are resolved by name once, before the row loop, so rows are
                // read by index. getColumnIndexOrThrow throws if the result lacks a name, so the
                // caller's SQL must return every column looked up below.
                val _columnIndexOfUnitId = getColumnIndexOrThrow(statement, "unit_id")
                val _columnIndexOfMacAddress =
                    getColumnIndexOrThrow(statement, "mac_address")
                val _columnIndexOfDisplayName =
                    getColumnIndexOrThrow(statement, "display_name")
                val _columnIndexOfProductDisplayName =
                    getColumnIndexOrThrow(statement, "product_display_name")
                val _columnIndexOfPartNumber =
                    getColumnIndexOrThrow(statement, "part_number")
                val _columnIndexOfProductNumber =
                    getColumnIndexOrThrow(statement, "product_number")
                val _columnIndexOfSoftwareVersion =
                    getColumnIndexOrThrow(statement, "software_version")
                val _columnIndexOfImageUrl =
                    getColumnIndexOrThrow(statement, "image_url")
                val _columnIndexOfConnectionType =
                    getColumnIndexOrThrow(statement, "connection_type")
                val _columnIndexOfGbleRand =
                    getColumnIndexOrThrow(statement, "gble_rand")
                val _columnIndexOfGbleLtk =
                    getColumnIndexOrThrow(statement, "gble_ltk")
                val _columnIndexOfGbleEdiv =
                    getColumnIndexOrThrow(statement, "gble_ediv")
                val _columnIndexOfCapabilities =
                    getColumnIndexOrThrow(statement, "capabilities")
                val _columnIndexOfApplicationKey =
                    getColumnIndexOrThrow(statement, "application_key")
                val _columnIndexOfGarminXml =
                    getColumnIndexOrThrow(statement, "garmin_xml")
                val _columnIndexOfGdxmlUuid =
                    getColumnIndexOrThrow(statement, "gdxml_uuid")
                val _columnIndexOfPrimaryActivityTracker =
                    getColumnIndexOrThrow(statement, "primary_activity_tracker")
                val _columnIndexOfNfcCapable =
                    getColumnIndexOrThrow(statement, "nfcCapable")
                val _columnIndexOfSolarPanelUtilizationCapable =
                    getColumnIndexOrThrow(statement, "solarPanelUtilizationCapable")
                val _columnIndexOfBleFriendlyName =
                    getColumnIndexOrThrow(statement, "ble_friendly_name")
                // One DeviceRecord is added per row. A query that matches nothing returns an empty
                // list, not null.
                val _result = mutableListOf<DeviceRecord>()
                while (statement.step()) {
                    val _item: DeviceRecord
                    // Columns mapped to non-null properties are read directly with no NULL check.
                    val _tmpUnitId: Long = statement.getLong(_columnIndexOfUnitId)
                    val _tmpMacAddress: String = statement.getText(_columnIndexOfMacAddress)
                    val _tmpDisplayName: String = statement.getText(_columnIndexOfDisplayName)
                    val _tmpProductDisplayName: String =
                        statement.getText(_columnIndexOfProductDisplayName)
                    val _tmpPartNumber: String = statement.getText(_columnIndexOfPartNumber)
                    val _tmpProductNumber: String = statement.getText(_columnIndexOfProductNumber)
                    val _tmpSoftwareVersion: String = statement.getText(_columnIndexOfSoftwareVersion)
                    val _tmpImageUrl: String = statement.getText(_columnIndexOfImageUrl)
                    // Nullable columns are tested with isNull first. Reading a NULL with getLong
                    // or getText would not give null, so without the check a missing value would
                    // reach the record as some value instead of null.
                    val _tmpConnectionType: Int?
                    if (statement.isNull(_columnIndexOfConnectionType)) {
                        _tmpConnectionType = null
                    } else {
                        // Integer columns come back as Long and are narrowed with toInt, which
                        // keeps only the low 32 bits. For example, 4294967297 becomes 1.
                        _tmpConnectionType = statement.getLong(_columnIndexOfConnectionType).toInt()
                    }
                    // The same null-check pattern is used for each blob column, so a NULL blob
                    // becomes null rather than an array.
                    val _tmpGbleRand: ByteArray?
                    if (statement.isNull(_columnIndexOfGbleRand)) {
                        _tmpGbleRand = null
                    } else {
                        _tmpGbleRand = statement.getBlob(_columnIndexOfGbleRand)
                    }
                    val _tmpGbleLtk: ByteArray?
                    if (statement.isNull(_columnIndexOfGbleLtk)) {
                        _tmpGbleLtk = null
                    } else {
                        _tmpGbleLtk = statement.getBlob(_columnIndexOfGbleLtk)
                    }
                    val _tmpGbleEdiv: ByteArray?
                    if (statement.isNull(_columnIndexOfGbleEdiv)) {
                        _tmpGbleEdiv = null
                    } else {
                        _tmpGbleEdiv = statement.getBlob(_columnIndexOfGbleEdiv)
                    }
                    val _tmpCapabilities: ByteArray?
                    if (statement.isNull(_columnIndexOfCapabilities)) {
                        _tmpCapabilities = null
                    } else {
                        _tmpCapabilities = statement.getBlob(_columnIndexOfCapabilities)
                    }
                    val _tmpApplicationKey: String?
                    if (statement.isNull(_columnIndexOfApplicationKey)) {
                        _tmpApplicationKey = null
                    } else {
                        _tmpApplicationKey = statement.getText(_columnIndexOfApplicationKey)
                    }
                    val _tmpGarminXml: ByteArray?
                    if (statement.isNull(_columnIndexOfGarminXml)) {
                        _tmpGarminXml = null
                    } else {
                        _tmpGarminXml = statement.getBlob(_columnIndexOfGarminXml)
                    }
                    val _tmpGdxmlUuid: String?
                    if (statement.isNull(_columnIndexOfGdxmlUuid)) {
                        _tmpGdxmlUuid = null
                    } else {
                        _tmpGdxmlUuid = statement.getText(_columnIndexOfGdxmlUuid)
                    }
                    val _tmpPrimaryActivityTracker: Boolean
                    // Booleans are stored as integers: 0 reads as false and any other value as
                    // true, so 1 and 2 both give true.
                    _tmpPrimaryActivityTracker =
                        statement.getLong(_columnIndexOfPrimaryActivityTracker).toInt() != 0
                    val _tmpNfcCapable: Boolean
                    _tmpNfcCapable = statement.getLong(_columnIndexOfNfcCapable).toInt() != 0
                    // Tri-state boolean: NULL maps to null, 0 to false and any other number to
                    // true, so the absence of a value stays distinguishable from false.
                    val _tmpSolarPanelUtilizationCapable: Boolean?
                    val _tmpSolarPanelValue: Int?
                    if (statement.isNull(_columnIndexOfSolarPanelUtilizationCapable)) {
                        _tmpSolarPanelValue = null
                    } else {
                        _tmpSolarPanelValue = statement.getLong(_columnIndexOfSolarPanelUtilizationCapable).toInt()
                    }
                    _tmpSolarPanelUtilizationCapable = _tmpSolarPanelValue?.let { it != 0 }
                    val _tmpBleFriendlyName: String?
                    if (statement.isNull(_columnIndexOfBleFriendlyName)) {
                        _tmpBleFriendlyName = null
                    } else {
                        _tmpBleFriendlyName = statement.getText(_columnIndexOfBleFriendlyName)
                    }
                    // Arguments are passed by position, so their order must follow DeviceRecord's
                    // constructor parameter order exactly; swapping two same-typed strings would
                    // compile but store values in the wrong fields.
                    _item = DeviceRecord(_tmpUnitId,_tmpMacAddress,_tmpDisplayName,_tmpProductDisplayName,_tmpPartNumber,_tmpProductNumber,_tmpSoftwareVersion,_tmpImageUrl,_tmpConnectionType,_tmpGbleRand,_tmpGbleLtk,_tmpGbleEdiv,_tmpCapabilities,_tmpApplicationKey,_tmpGarminXml,_tmpGdxmlUuid,_tmpPrimaryActivityTracker,_tmpNfcCapable,_tmpSolarPanelUtilizationCapable,_tmpBleFriendlyName,)
                    _result.add(_item)
                }
                // The list is the value of the try expression; the finally block still runs,
                // closing the statement after the list is built.
                _result
            } finally {
                statement.close()
            }
        }
        // Opcode 2: owner must be a ReadinessDao, and the ReadinessDayDto payload is passed to its
        // insert adapter.
        2 -> {
            val connection = p1 as SQLiteConnection
            val insertionAdapter = (owner as ReadinessDao).insertAdapter
            insertionAdapter.insert(connection, payload as ReadinessDayDto)
        }
        // Opcode 3: owner must be a DeviceDao, payload a HereSuggestionHistoryRecord, and the
        // trailing Unit discards whatever the adapter returns.
        3 -> {
            val connection = p1 as SQLiteConnection
            val updateAdapter = (owner as DeviceDao).updateAdapter
            updateAdapter.insert(connection, payload as HereSuggestionHistoryRecord)
            Unit
        }
        // Opcode 4: a PoiHistoryRecord goes through the DeviceDao's insertAdapter, and the
        // adapter's return value is the result.
        4 -> {
            val connection = p1 as SQLiteConnection
            val insertionAdapter = (owner as DeviceDao).insertAdapter
            insertionAdapter.insert(connection, payload as PoiHistoryRecord)
        }
        // Opcode 5: a SearchTextHistoryRecord is passed to the DeviceDao's deleteAdapter, and the
        // result is forced to Unit.
        5 -> {
            val connection = p1 as SQLiteConnection
            val deleteAdapter = (owner as DeviceDao).deleteAdapter
            deleteAdapter.insert(connection, payload as SearchTextHistoryRecord)
            Unit
        }
        // Opcode 6: a single GearRow is inserted through the BatchWriteDao's insertAdapter.
        6 -> {
            val connection = p1 as SQLiteConnection
            val insertionAdapter = (owner as BatchWriteDao).insertAdapter
            insertionAdapter.insert(connection, payload as GearRow)
        }
        // Opcode 7: lists gear rows of one type. The GearType is bound in the text form produced
        // by AppHelper.encodeGearType, so it matches only rows whose type column was written in
        // that same encoding.
        7 -> {
            val type = payload as GearType
            val connection = p1 as SQLiteConnection
            val statement = connection.prepare("select * from gear WHERE type = ?")
            try {
                val _argIndex = 1
                statement.bindText(_argIndex, AppHelper.encodeGearType(type))
                val _columnIndexOfGearId =
                    getColumnIndexOrThrow(statement, "gear_id")
                val _columnIndexOfType =
                    getColumnIndexOrThrow(statement, "type")
                val _columnIndexOfJsonData =
                    getColumnIndexOrThrow(statement, "json_data")
                val _result = mutableListOf<GearRow>()
                while (statement.step()) {
                    val _item: GearRow
                    val _tmpGearId: Long = statement.getLong(_columnIndexOfGearId)
                    // If decodeGearType or decodeGear returns null for a row, error throws
                    // IllegalStateException and the whole query fails rather than skipping that
                    // row; the finally block still closes the statement.
                    val _tmpType: GearType =
                        AppHelper.decodeGearType(statement.getText(_columnIndexOfType))
                            ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.gear.GearType', but it was NULL.")
                    val _tmpJsonData: Gear =
                        AppHelper.decodeGear(statement.getText(_columnIndexOfJsonData))
                            ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.network.gcs.dto.gear.Gear', but it was NULL.")
                    // Arguments go in positionally, in GearRow's parameter order: id, type, then
                    // decoded JSON data.
                    _item = GearRow(_tmpGearId,_tmpType,_tmpJsonData,)
                    _result.add(_item)
                }
                _result
            } finally {
                statement.close()
            }
        }
        // Opcode 8: the whole list goes to the adapter in one call instead of one call per
        // element.
        8 -> {
            val connection = p1 as SQLiteConnection
            val insertionAdapter = (owner as BatchWriteDao).insertAdapter
            insertionAdapter.insert(connection, payload as ArrayList<*>)
        }
        // Opcode 9: owner is the GearTrackingStatus, serialized to JSON text with
        // GearTrackingStatusSerializer, and payload is the serial number that selects the
        // dive_device rows to update.
        9 -> {
            val connection = p1 as SQLiteConnection
            val status = owner as GearTrackingStatus
            val statement = connection.prepare("update dive_device set gear_tracking_status = ? where serial_number = ?")
            try {
                var _argIndex = 1
                statement.bindText(
                _argIndex,
                Providers.json.encodeToString(GearTrackingStatusSerializer(), status),
                )
                // Arguments are bound in placeholder order: the status text to index 1 and the
                // serial number to index 2. One step runs the update; if no row has that serial
                // number, nothing changes and no error is raised.
                _argIndex = 2
                statement.bindText(_argIndex, payload as String)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        // Opcode 10: a Tsb payload is inserted through the TsbDataDao's adapter, and the value of
        // insertAndReturnId is the result.
        10 -> {
            val connection = p1 as SQLiteConnection
            val insertionAdapter = (owner as TsbDataDao).insertAdapter
            insertionAdapter.insertAndReturnId(connection, payload as Tsb)
        }
        // Opcode 11: payload is the message id and owner the notification id, which may be null.
        // For example, 42 is bound as the long 42, while null binds SQL NULL and clears the
        // column.
        11 -> {
            val connection = p1 as SQLiteConnection
            val id = payload as String
            val statement = connection.prepare("update tsb_message_records set notification_id = ? where id = ?")
            try {
                var _argIndex = 1
                val _tmpNotificationId = owner as Int?
                if (_tmpNotificationId == null) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindLong(_argIndex, _tmpNotificationId.toLong())
                }
                _argIndex = 2
                statement.bindText(_argIndex, id)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        // Opcode 12: looks up a single message by id, with the id taken from owner rather than
        // payload. Only the first row is read, and null is returned when no row matches.
        12 -> {
            val connection = p1 as SQLiteConnection
            val messageId = owner as String
            val statement = connection.prepare("select * from tsb_message_records where id = ?")
            try {
                val _argIndex = 1
                statement.bindText(_argIndex, messageId)
                val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                val _columnIndexOfAntId =
                    getColumnIndexOrThrow(statement, "ant_id")
                val _columnIndexOfName =
                    getColumnIndexOrThrow(statement, "name")
                val _columnIndexOfMessage =
                    getColumnIndexOrThrow(statement, "message")
                val _columnIndexOfTimestamp =
                    getColumnIndexOrThrow(statement, "timestamp")
                val _columnIndexOfMessageId =
                    getColumnIndexOrThrow(statement, "messageId")
                val _columnIndexOfMessageData =
                    getColumnIndexOrThrow(statement, "messageData")
                val _columnIndexOfSendStatus =
                    getColumnIndexOrThrow(statement, "send_status")
                val _columnIndexOfCreatedAt =
                    getColumnIndexOrThrow(statement, "created_at")
                val _columnIndexOfReceivedAt =
                    getColumnIndexOrThrow(statement, "received_at")
                val _columnIndexOfSentAt =
                    getColumnIndexOrThrow(statement, "sent_at")
                val _columnIndexOfDeliveredAt =
                    getColumnIndexOrThrow(statement, "delivered_at")
                val _columnIndexOfDiverDestination =
                    getColumnIndexOrThrow(statement, "diverDestination")
                val _columnIndexOfIsBroadcast =
                    getColumnIndexOrThrow(statement, "is_broadcast")
                val _columnIndexOfMessageSender =
                    getColumnIndexOrThrow(statement, "messageSender")
                val _columnIndexOfRead = getColumnIndexOrThrow(statement, "read")
                val _columnIndexOfNotificationId =
                    getColumnIndexOrThrow(statement, "notification_id")
                // Only one step is taken, so any further matching rows are ignored.
                val _result: TsbMessageRecord?
                if (statement.step()) {
                    val _tmpId: String
                    _tmpId = statement.getText(_columnIndexOfId)
                    val _tmpAntId: Long?
                    if (statement.isNull(_columnIndexOfAntId)) {
                        _tmpAntId = null
                    } else {
                        _tmpAntId = statement.getLong(_columnIndexOfAntId)
                    }
                    val _tmpName: String
                    _tmpName = statement.getText(_columnIndexOfName)
                    val _tmpMessage: String
                    _tmpMessage = statement.getText(_columnIndexOfMessage)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = statement.getLong(_columnIndexOfTimestamp)
                    val _tmpMessageId: Int?
                    if (statement.isNull(_columnIndexOfMessageId)) {
                        _tmpMessageId = null
                    } else {
                        _tmpMessageId = statement.getLong(_columnIndexOfMessageId).toInt()
                    }
                    // messageData is read as a plain Long, with no NULL check.
                    val _tmpMessageData: Long
                    _tmpMessageData = statement.getLong(_columnIndexOfMessageData)
                    val _tmpSendStatusText: String
                    _tmpSendStatusText = statement.getText(_columnIndexOfSendStatus)
                    // send_status is stored as text and turned back into the enum with
                    // AppHelper.decodeSendStatus; a null result aborts the lookup with
                    // IllegalStateException.
                    val _tmpSendStatus: MessageSendStatus =
                            AppHelper.decodeSendStatus(_tmpSendStatusText)
                                ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus', but it was NULL.")
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = statement.getLong(_columnIndexOfCreatedAt)
                    val _tmpReceivedAt: Long
                    _tmpReceivedAt = statement.getLong(_columnIndexOfReceivedAt)
                    val _tmpSentAt: Long
                    _tmpSentAt = statement.getLong(_columnIndexOfSentAt)
                    val _tmpDeliveredAt: Long
                    _tmpDeliveredAt = statement.getLong(_columnIndexOfDeliveredAt)
                    val _tmpDiverDestination: Long
                    _tmpDiverDestination = statement.getLong(_columnIndexOfDiverDestination)
                    val _tmpIsBroadcast: Boolean
                    _tmpIsBroadcast = statement.getLong(_columnIndexOfIsBroadcast).toInt() != 0
                    val _tmpMessageSenderText: String
                    _tmpMessageSenderText = statement.getText(_columnIndexOfMessageSender)
                    // messageSender holds JSON decoded with SerializerByIndex(2). Unlike opcode
                    // 16, this branch does not catch decode exceptions, so malformed JSON
                    // propagates to the caller.
                    val _tmpMessageSender: MessageSender =
                            Providers.json.decodeFromString(SerializerByIndex(2), _tmpMessageSenderText) as MessageSender?
                                ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.database.dto.tsb.MessageSender', but it was NULL.")
                    // read uses the same tri-state mapping: NULL gives null, 0 gives false, and
                    // anything else gives true.
                    val _tmpRead: Boolean?
                    val _tmpReadValue: Int?
                    if (statement.isNull(_columnIndexOfRead)) {
                        _tmpReadValue = null
                    } else {
                        _tmpReadValue = statement.getLong(_columnIndexOfRead).toInt()
                    }
                    _tmpRead = _tmpReadValue?.let { it != 0 }
                    val _tmpNotificationId: Int?
                    if (statement.isNull(_columnIndexOfNotificationId)) {
                        _tmpNotificationId = null
                    } else {
                        _tmpNotificationId = statement.getLong(_columnIndexOfNotificationId).toInt()
                    }
                    // Arguments are positional and must follow TsbMessageRecord's constructor
                    // order, with the nullable values passed through as read.
                    _result = TsbMessageRecord(_tmpId,_tmpAntId,_tmpName,_tmpMessage,_tmpTimestamp,_tmpMessageId,_tmpMessageData,_tmpSendStatus,_tmpCreatedAt,_tmpReceivedAt,_tmpSentAt,_tmpDeliveredAt,_tmpDiverDestination,_tmpIsBroadcast,_tmpMessageSender,_tmpRead,_tmpNotificationId,)
                } else {
                    _result = null
                }
                _result
            } finally {
                statement.close()
            }
        }
        // Opcode 13: a TsbMessageRecord goes through TsbRecordDao's insertionAdapter, and the
        // value of insertAndReturnId is returned.
        13 -> {
            val connection = p1 as SQLiteConnection
            val insertionAdapter = (owner as TsbRecordDao).insertionAdapter
            insertionAdapter.insertAndReturnId(connection, payload as TsbMessageRecord)
        }
        // Opcode 14: owner is the new MessageSendStatus, written with AppHelper.encodeSendStatus,
        // the counterpart of the decodeSendStatus call in opcode 12. payload is the message id
        // bound to index 2.
        14 -> {
            val connection = p1 as SQLiteConnection
            val status = owner as MessageSendStatus
            val statement = connection.prepare("update tsb_message_records set send_status = ? where id = ?")
            try {
                var _argIndex = 1
                statement.bindText(
                _argIndex,
                AppHelper.encodeSendStatus(status),
                )
                _argIndex = 2
                statement.bindText(_argIndex, payload as String)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        // Opcode 15: a TsbSonarFitRecord is inserted through the SonarFitRecordDao's
        // insertionAdapter.
        15 -> {
            val connection = p1 as SQLiteConnection
            val insertionAdapter = (owner as SonarFitRecordDao).insertionAdapter
            insertionAdapter.insert(connection, payload as TsbSonarFitRecord)
        }
        // Opcode 16: returns the stored inputs of one type, newest first because of ORDER BY
        // created_at DESC. The type is bound as its JSON text from SerializerByIndex(3), the same
        // serializer used below to decode the column, so the bound value and stored values take
        // the same form.
        16 -> {
            val connection = p1 as SQLiteConnection
            val inputType = payload as UserTextInputType
            val statement = connection.prepare("select * from user_text_input_record where input_type = ? ORDER BY created_at DESC")
            try {
                val _argIndex = 1
                statement.bindText(
                _argIndex,
                Providers.json.encodeToString(SerializerByIndex(3), inputType),
                )
                val _columnIndexOfCreatedAt =
                    getColumnIndexOrThrow(statement, "created_at")
                val _columnIndexOfInputText =
                    getColumnIndexOrThrow(statement, "input_text")
                val _columnIndexOfInputType =
                    getColumnIndexOrThrow(statement, "input_type")
                val _result = mutableListOf<UserTextInput>()
                while (statement.step()) {
                    val _item: UserTextInput
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = statement.getLong(_columnIndexOfCreatedAt)
                    val _tmpInputText: String
                    _tmpInputText = statement.getText(_columnIndexOfInputText)
                    val _tmpInputTypeText: String
                    _tmpInputTypeText = statement.getText(_columnIndexOfInputType)
                    // A value that fails to decode is logged and treated as missing.
                    val _tmpDecoded: Any? = try {
                        Providers.json.decodeFromString(SerializerByIndex(3), _tmpInputTypeText)
                    } catch (e: Exception) {
                        logFormatted("Decode failed. ", e.message, "Serialization")
                        null
                    }
                    // A null left by the failed decode above is rejected here, so one undecodable
                    // row still ends the whole query with IllegalStateException, after the cause
                    // has been logged.
                    val _tmpInputType: UserTextInputType =
                            _tmpDecoded as UserTextInputType?
                                ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType', but it was NULL.")
                    _item =
                            UserTextInput(_tmpCreatedAt,_tmpInputText,_tmpInputType,)
                    _result.add(_item)
                }
                _result
            } finally {
                statement.close()
            }
        }
        // Opcode 17: a UserTextInput is inserted through the CachedDiveDao's insertionAdapter.
        17 -> {
            val connection = p1 as SQLiteConnection
            val insertionAdapter = (owner as CachedDiveDao).insertionAdapter
            insertionAdapter.insert(connection, payload as UserTextInput)
        }
        // Opcode 18: p1 is a Context rather than a connection. A PairingToolbar is built with
        // owner as its title, and the finished view is returned.
        18 -> {
            val ctx = p1 as Context
            val view = PairingToolbar(ctx)
            view.setText(owner as String)
            // The back icon and click listener are added only when payload holds a callback; with
            // null, the toolbar has no navigation handling. The elevation of 2f is set in both
            // cases.
            val onBackClick = payload as (() -> Unit)?
            if (onBackClick != null) {
                view.setNavIcon(ActionBarHomeType.Back)
                view.setNavigationOnClickListener(ClickDispatcher(onBackClick, 6))
            }
            view.setElevation(2f)
            view
        }
        // Opcode 19: runs as a Compose semantics block. The content description is the privacy
        // key's title, resolved against the Context passed as payload.
        19 -> {
            val properties = p1 as SemanticsPropertyReceiver
            properties.contentDescription =
                (owner as EditPrivacyFragment.PrivacyTypeKey).getTitle(payload as Context)
            Unit
        }
        else -> {
            // Any opcode outside 0 to 19 lands here. A non-null exception on the wrapped result
            // sets the endpoint to ErrorResult; otherwise the endpoint is set to
            // PendingResult.idle.
            val result = p1 as WrappedApolloResult<*>
            val error = result.exception
            val endpoint = payload as Endpoint
            val viewModel = owner as TestApiStatusViewModel
            if (error != null) {
                viewModel.setEndpointStatus(endpoint, ErrorResult(error))
            } else {
                viewModel.setEndpointStatus(endpoint, PendingResult.idle)
            }
            Unit
        }
    }
}
