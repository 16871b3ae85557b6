package app.util2

import android.content.Context
import app.flow.Providers
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import com.garmin.android.apps.dive.managers.gear.GearReminderType
import com.garmin.android.apps.dive.managers.gear.GearServiceType
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import org.joda.time.DateTime

/**
 * The column converters of the app's database (dates as epoch milliseconds, enums by name, gear
 * as JSON text), and the lookup of settings strings by resource name.
 */
object AppHelper {
    @JvmStatic
    fun toMillis(dateTime: DateTime?): Long? = dateTime?.millis

    @JvmStatic
    fun toDateTime(millis: Long?): DateTime? = millis?.let { DateTime(it) }

    @JvmStatic
    fun encodeGearType(type: GearType): String = type.name

    @JvmStatic
    fun fromGearType(type: GearType): String = encodeGearType(type)

    @JvmStatic
    fun decodeGearType(value: String?): GearType? = value?.let { name -> GearType.entries.firstOrNull { it.name == name } }

    @JvmStatic
    fun toGearType(value: String?): GearType? = decodeGearType(value)

    @JvmStatic
    fun toGearServiceType(value: String?): GearServiceType? =
        value?.let { name -> GearServiceType.entries.firstOrNull { it.name == name } }

    @JvmStatic
    fun toGearReminderType(value: String?): GearReminderType? =
        value?.let { name -> GearReminderType.entries.firstOrNull { it.name == name } }

    @JvmStatic
    fun encodeSendStatus(status: MessageSendStatus): String = status.name

    @JvmStatic
    fun decodeSendStatus(value: String?): MessageSendStatus? =
        value?.let { name -> MessageSendStatus.entries.firstOrNull { it.name == name } }

    @JvmStatic
    fun decodeGear(value: String?): Gear? = value?.let { Providers.json.decodeFromString(Gear.serializer(), it) }

    @JvmStatic
    fun toGear(value: String?): Gear? = decodeGear(value)

    @JvmStatic
    fun toGearSummary(value: String?): GearSummary? =
        value?.let { Providers.json.decodeFromString(GearSummary.serializer(), it) }

    /**
     * The app string named [key], formatted with [args] when there are any. A name that is no
     * string resource throws Resources.NotFoundException.
     */
    @JvmStatic
    fun getLocalizedString(context: Context, key: String, args: List<String>?): String {
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (args.isNullOrEmpty()) context.getString(id) else context.getString(id, *args.toTypedArray())
    }
}
