/*
 * Stores a gear service reminder as a Room row keyed by its request code, and builds the
 * notification text and trigger time for it. The message text comes from a string resource chosen
 * by reminder type, service type and whether the gear is a certification. It is then filled with
 * the gear name and, for upcoming reminders only, the number of lead days. The trigger time is the
 * service type's due date, moved back by the lead days and set to a fixed morning hour in the
 * device's zone. The parcel writer and CREATOR must read and write the same fields in the same
 * order.
 */
package com.garmin.android.apps.dive.database.dto.gear

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.gear.GearReminderType
import com.garmin.android.apps.dive.managers.gear.GearServiceType
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime
import kotlinx.parcelize.parcelableCreator

@Entity(
    tableName = "gear_service_reminders",
    primaryKeys = ["request_code"]
)
data class GearServiceReminder(
    @ColumnInfo(name = "request_code")
    val requestCode: Int,
    @ColumnInfo(name = "summary")
    val summary: GearSummary,
    @ColumnInfo(name = "service_type")
    val serviceType: GearServiceType,
    @ColumnInfo(name = "reminder_type")
    val reminderType: GearReminderType,
    @ColumnInfo(name = "days_in_advance")
    val daysInAdvance: Int
) : Parcelable {

    fun getNotificationMessage(context: Context): String {
        val gearName = summary.name
        val subService = when (serviceType) {
            GearServiceType.O2Sensor -> context.getString(R.string.notification_body_sensor)
            else -> null
        }

        // Only O2Sensor adds a suffix, so a gear named "Computer" becomes "Computer" plus a space
        // and the sensor string; every other service type leaves the name unchanged.
        val gearAndSubServiceName = gearName + (subService?.let { " $it" } ?: "")

        val gearType = summary.type
        val messageTemplate = when (reminderType) {
            GearReminderType.Upcoming -> when (serviceType) {
                // General and O2Sensor share templates, so only certification gear gets different
                // wording.
                GearServiceType.General, GearServiceType.O2Sensor -> when (gearType) {
                    GearType.Certification -> R.string.notification_body_upcoming_cert
                    else -> R.string.notification_body_upcoming_service
                }

                GearServiceType.Hydro -> R.string.notification_body_upcoming_hydro
                GearServiceType.Visual -> R.string.notification_body_upcoming_visual
            }

            GearReminderType.Due -> when (serviceType) {
                GearServiceType.General, GearServiceType.O2Sensor -> when (gearType) {
                    GearType.Certification -> R.string.notification_body_due_cert
                    else -> R.string.notification_body_due_service
                }

                GearServiceType.Hydro -> R.string.notification_body_due_hydro
                GearServiceType.Visual -> R.string.notification_body_due_visual
            }
        }.let(context::getString)

        // Upcoming templates take two arguments (name and lead days), and due templates take only
        // the name.
        return when (reminderType) {
            GearReminderType.Upcoming -> String.format(messageTemplate, gearAndSubServiceName, daysInAdvance)
            GearReminderType.Due -> String.format(messageTemplate, gearAndSubServiceName)
        }
    }

    /**
     * Null when the service type gives no due date for this summary. For example, a due date on
     * the 10th with daysInAdvance 3 gives the 7th at 09:00 in the default time zone.
     */
    val timeMillis: Long?
        get() = serviceType.getDueDate(summary)
            ?.minusDays(daysInAdvance)
            ?.withZone(DateTimeZone.getDefault())
            ?.withTime(LocalTime(0, 0))
            ?.withHourOfDay(hourDeliveryTime)
            ?.millis

    val isCertification: Boolean
        get() = summary.type == GearType.Certification

    /**
     * Enums are written by name so that valueOf in createFromParcel can restore them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestCode)
        summary.writeToParcel(dest, flags)
        dest.writeString(serviceType.name)
        dest.writeString(reminderType.name)
        dest.writeInt(daysInAdvance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Hour of day that timeMillis uses for delivery.
         */
        private const val hourDeliveryTime = 9 // 9 am

        @JvmField
        val CREATOR: Parcelable.Creator<GearServiceReminder> = object : Parcelable.Creator<GearServiceReminder> {
            // Reads the fields in the same order as writeToParcel. A null or unknown enum name
            // throws here.
            override fun createFromParcel(parcel: Parcel): GearServiceReminder = GearServiceReminder(
                parcel.readInt(),
                parcelableCreator<GearSummary>().createFromParcel(parcel),
                GearServiceType.valueOf(parcel.readString()!!),
                GearReminderType.valueOf(parcel.readString()!!),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<GearServiceReminder?> = arrayOfNulls(size)
        }
    }
}
