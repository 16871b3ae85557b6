/*
 * Turns gear summaries, dive devices and gear service reminders into rows for Room's
 * EntityInsertAdapter. The kind value picks both the INSERT OR REPLACE statement and the branch of
 * bind that fills its placeholders. Placeholders are 1-based and follow the column order written
 * in createQuery, so a column added or moved there needs the same change in bind. Nullable scalars
 * bind SQL NULL, dates go through AppHelper.toMillis, and structured values are stored as JSON
 * text encoded with Providers.json.
 */
package app.database3

import androidx.room.EntityInsertAdapter
import kotlinx.serialization.builtins.nullable
import androidx.sqlite.SQLiteStatement

import app.flow.Providers
import app.util2.AppHelper

import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.managers.gear.GearServiceType
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.GearTrackingStatusSerializer
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.gear.DueIndicatorSerializer
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatusSerializer
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearStats
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary

import app.gear.reminder.SerializerByIndex
import mivivel.GearServiceTypeSerializer

/**
 * There is one instance per table: kind 0 means summaries, 1 means devices, and anything else
 * means reminders. bind casts the entity to the matching type, so passing another type throws
 * ClassCastException.
 */
class GearInsertAdapter(
    private val kind: Int,
    private val dao: GearDao
) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String {
        // With INSERT OR REPLACE, a row that hits a uniqueness conflict deletes the old row and
        // takes its place instead of aborting, so inserting a refetched list again refreshes it.
        when (kind) {
            0 -> return "INSERT OR REPLACE INTO `gear_summary` (`gear_id`,`name`,`next_service_date`,`due_indicator`,`type`,`date_of_first_use`,`having_problem`,`status`,`creation_ts`,`image`,`stats`,`retired_date`,`serial_number`,`o2_sensor_replacement_due`,`next_hydro_service_due`,`next_visual_inspection_due`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            1 -> return "INSERT OR REPLACE INTO `dive_device` (`application_key`,`device_version_pk`,`image_url`,`product_display_name`,`serial_number`,`ant_channel_id`,`type`,`gear_tracking_status`,`first_use_date_time`,`part_number`,`device_dismissed`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> return "INSERT OR REPLACE INTO `gear_service_reminders` (`request_code`,`summary`,`service_type`,`reminder_type`,`days_in_advance`) VALUES (?,?,?,?,?)"
        }
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        val dao = this.dao
        when (kind) {
            0 -> {
                val summary = entity as GearSummary
                val appHelper = dao.converters
                val id = summary.gearId
                // The null check is needed because bindLong and bindText take non-null values. The
                // same pattern repeats for every nullable column below.
                when {
                    id == null -> statement.bindNull(1)
                    else -> statement.bindLong(1, id)
                }
                statement.bindText(2, summary.name)
                val dt = summary.nextServiceDate
                // A null from toMillis becomes SQL NULL rather than 0, so a missing next service
                // date stays distinct from a real timestamp.
                val lv = AppHelper.toMillis(dt)
                when {
                    lv == null -> statement.bindNull(3)
                    else -> statement.bindLong(3, lv)
                }
                val dueInd = summary.dueIndicator
                val jsonFactory = Providers.json
                val dueIndicatorSerializer = DueIndicatorSerializer()
                // due_indicator, status, image and stats hold JSON text from the shared
                // Providers.json, so reading them back needs matching serializers.
                statement.bindText(4, jsonFactory.encodeToString(dueIndicatorSerializer, dueInd))
                // This value goes straight to bindText, so encodeGearType must return a non-null
                // string here; the device branch guards the same call with a null check.
                statement.bindText(5, AppHelper.encodeGearType(summary.type))
                val dateFirstUse = summary.dateOfFirstUse
                val firstVal = AppHelper.toMillis(dateFirstUse)
                when {
                    firstVal == null -> statement.bindNull(6)
                    else -> statement.bindLong(6, firstVal)
                }
                val havingProb = summary.havingProblem
                val someBool = if (havingProb != null) havingProb else null
                // The value is stored as an integer flag: true becomes 1, false becomes 0, and a
                // null becomes NULL.
                val someInt = someBool?.let {
                    if (it) 1 else 0
                }
                when {
                    someInt == null -> statement.bindNull(7)
                    else -> statement.bindLong(7, someInt.toLong())
                }
                val status = summary.status
                val jsonFactory2 = Providers.json
                val statusSerializer = GearActiveStatusSerializer()
                statement.bindText(8, jsonFactory2.encodeToString(statusSerializer, status))
                val creationTs = summary.creationTs
                val firstVal2 = AppHelper.toMillis(creationTs)
                when {
                    firstVal2 == null -> statement.bindNull(9)
                    else -> statement.bindLong(9, firstVal2)
                }
                val image = summary.image
                val jsonFactory3 = Providers.json
                // With the nullable serializer, a missing image encodes as the JSON text null, so
                // this column holds text rather than SQL NULL in that case. The stats column below
                // behaves the same way.
                statement.bindText(10, jsonFactory3.encodeToString(
                    ImageMedia.serializer().nullable,
                    image))
                val stats = summary.stats
                val jsonFactory4 = Providers.json
                val nullableGear = GearStats.serializer().nullable
                statement.bindText(11, jsonFactory4.encodeToString(nullableGear, stats))
                val dtRetiredDate = summary.retiredDate
                val valueMillisRetired = AppHelper.toMillis(dtRetiredDate)
                when {
                    valueMillisRetired == null -> statement.bindNull(12)
                    else -> statement.bindLong(12, valueMillisRetired)
                }
                val serialNumber = summary.serialNumber
                when {
                    serialNumber == null -> statement.bindNull(13)
                    else -> statement.bindText(13, serialNumber)
                }
                val replacementDUE = summary.o2SensorReplacementDue
                val rval = AppHelper.toMillis(replacementDUE)
                when {
                    rval == null -> statement.bindNull(14)
                    else -> statement.bindLong(14, rval)
                }
                val hydro = summary.nextHydroServiceDue
                val vl = AppHelper.toMillis(hydro)
                when {
                    vl == null -> statement.bindNull(15)
                    else -> statement.bindLong(15, vl)
                }
                val nivd = summary.nextVisualInspectionDue
                val lem = AppHelper.toMillis(nivd)
                when {
                    lem == null -> statement.bindNull(16)
                    else -> statement.bindLong(16, lem)
                }
                // id is the last placeholder, 17, matching its last place in the column list, and
                // the Int id is widened to Long for binding.
                val idR = summary.id
                when {
                    idR == null -> statement.bindNull(17)
                    else -> statement.bindLong(17, idR.toLong())
                }
            }
            1 -> {
                // The device row has twelve placeholders in createQuery order, with id again last
                // at 12.
                val device = entity as DiveDeviceInfo
                val appKey = device.applicationKey
                when {
                    appKey == null -> statement.bindNull(1)
                    else -> statement.bindText(1, appKey)
                }
                val devVerId = device.deviceVersionPk
                when {
                    devVerId == null -> statement.bindNull(2)
                    else -> statement.bindLong(2, devVerId.toLong())
                }
                val imgUrl = device.imageUrl
                when {
                    imgUrl == null -> statement.bindNull(3)
                    else -> statement.bindText(3, imgUrl)
                }
                val pdn = device.productDisplayName
                when {
                    pdn == null -> statement.bindNull(4)
                    else -> statement.bindText(4, pdn)
                }
                // Here the serial number binds as an integer, while gear_summary stores its serial
                // as text.
                val serial = device.serialNumber
                when {
                    serial == null -> statement.bindNull(5)
                    else -> statement.bindLong(5, serial)
                }
                val channelId = device.antChannelId
                when {
                    channelId == null -> statement.bindNull(6)
                    else -> statement.bindLong(6, channelId)
                }
                val diveType = device.type
                // A device's type may be null, so the encoder is only called on a non-null value
                // and the column otherwise gets NULL.
                val dtString = if (diveType != null) AppHelper.encodeGearType(diveType) else null
                when {
                    dtString == null -> statement.bindNull(7)
                    else -> statement.bindText(7, dtString)
                }
                val status = device.gearTrackingStatus
                val scaledFactory = Providers.json
                val serializedDivice = GearTrackingStatusSerializer()
                // Tracking status always goes through bindText as JSON, never as SQL NULL.
                statement.bindText(8, scaledFactory.encodeToString(serializedDivice, status))
                val dandouTime = device.firstUseDateTime
                val joda = AppHelper.toMillis(dandouTime)
                when {
                    joda == null -> statement.bindNull(9)
                    else -> statement.bindLong(9, joda)
                }
                val partNumber = device.partNumber
                when {
                    partNumber == null -> statement.bindNull(10)
                    else -> statement.bindText(10, partNumber)
                }
                // deviceDismissed is not nullable, so the column always gets 0 or 1.
                val deviceDismissed = if (device.deviceDismissed) 1L else 0L
                statement.bindLong(11, deviceDismissed)
                val idRow = device.id
                when {
                    idRow == null -> statement.bindNull(12)
                    else -> statement.bindLong(12, idRow.toLong())
                }
            }
            else -> {
                val reminder = entity as GearServiceReminder
                val requestCode = reminder.requestCode
                // request_code is bound with no null check, so every reminder row gets a code.
                statement.bindLong(1, requestCode.toLong())
                val converter = dao.converters
                val summary = reminder.summary
                val factoryEvent = Providers.json
                val serializerGear = GearSummary.serializer()
                // The whole summary is embedded as JSON, so the reminder row holds its own copy
                // rather than a link to a gear_summary row.
                statement.bindText(2, factoryEvent.encodeToString(serializerGear, summary))
                val serviceType = reminder.serviceType
                val serviceTypeSerializer = GearServiceTypeSerializer()
                // A null service type is stored as GearServiceType.General, so a null value and an
                // explicit General value produce the same text and read back alike.
                statement.bindText(3, factoryEvent.encodeToString(serviceTypeSerializer, serviceType ?: GearServiceType.General))
                val reminderType = reminder.reminderType
                val reminderSerializer = SerializerByIndex(0)
                statement.bindText(4, factoryEvent.encodeToString(reminderSerializer, reminderType))
                // days_in_advance is a plain integer column; an Int such as 7 binds as 7L.
                val daysInAdvance = reminder.daysInAdvance.toLong()
                statement.bindLong(5, daysInAdvance.toLong())
            }
        }
    }

}
