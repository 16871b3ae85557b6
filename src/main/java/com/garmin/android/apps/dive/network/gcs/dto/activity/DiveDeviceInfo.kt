/*
 * Holds one dive device's details as a Room row in the dive_device table that can also be
 * parcelled, serialized and diffed in a recycler list. getDisplayName builds a label from the
 * product name and a five-digit serial suffix. When a transmitter reports a zero serial, the
 * suffix is instead derived from its ANT channel id. toGear reuses that label for transmitters and
 * maps the rest of the fields onto an active Garmin Gear.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.Manufacturer
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import app.gear.GcsDateTimeSerializer

@Parcelize
@Serializable
@Entity(tableName = "dive_device")
data class DiveDeviceInfo(
    @ColumnInfo(name = "application_key")
    val applicationKey: String?,
    @ColumnInfo(name = "device_version_pk")
    val deviceVersionPk: Int?,
    @ColumnInfo(name = "image_url")
    val imageUrl: String?,
    @ColumnInfo(name = "product_display_name")
    val productDisplayName: String?,
    @ColumnInfo(name = "serial_number")
    val serialNumber: Long?,
    @ColumnInfo(name = "ant_channel_id")
    val antChannelId: Long?,
    @Serializable(with = NullGearTypeSerializer::class)
    @ColumnInfo(name = "type")
    val type: GearType?,
    @Serializable(with = GearTrackingStatusSerializer::class)
    @ColumnInfo(name = "gear_tracking_status")
    val gearTrackingStatus: GearTrackingStatus?,
    @Serializable(with = GcsDateTimeSerializer::class)
    @ColumnInfo(name = "first_use_date_time")
    val firstUseDateTime: DateTime?,
    @ColumnInfo(name = "part_number")
    val partNumber: String?,
    @ColumnInfo(name = "device_dismissed")
    val deviceDismissed: Boolean
): Parcelable, IDiffItem {

    /**
     * Declared in the body, so data class equals, hashCode and copy ignore it, and it is left out
     * of serialization; Room fills it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @kotlinx.serialization.Transient
    var id: Int? = null

    /**
     * Returns the product name followed by the last five digits of the serial number.
     */
    fun getDisplayName(): String {

        // Transmitters without a serial number use a value derived from the ANT channel id.
        val serialNumberToSuffix = if (type == GearType.Transmitter && serialNumber == 0L) {
            // Example: antChannelId 0x12345678 gives hex "1" plus "5678", so 0x15678 = 87672. With
            // four or fewer hex digits, the first digit appears twice, e.g. "1a3" becomes "11a3".
            t1PartialSerialNumberFrom(antID = antChannelId)
        } else { serialNumber }

        // Example: 3912345678 becomes "45678". A null serial gives an empty suffix, so the label
        // ends in "()".
        val serialNumberSuffix = serialNumberToSuffix?.toString()?.takeLast(5) ?: ""

        // A null product name becomes an empty string, giving e.g. " (45678)".
        return "${productDisplayName.orEmpty()} ($serialNumberSuffix)"
    }

    /**
     * Builds a number from the first hex digit and the last four hex digits of [antID].
     */
    private fun t1PartialSerialNumberFrom(antID: Long?): Long? {

        if (antID == null) return null

        return (antID
                .toString(radix = 16)
                .take(1) + antID.toString(radix = 16).takeLast(4))
                .toLong(radix = 16)
    }

    /**
     * Lists only the constructor properties, so id does not appear.
     */
    override fun toString(): String {
        return "DiveDeviceInfo(applicationKey=$applicationKey, deviceVersionPk=$deviceVersionPk, imageUrl=$imageUrl, productDisplayName=$productDisplayName, " +
                "serialNumber=$serialNumber, antChannelId=$antChannelId, type=$type, gearTrackingStatus=$gearTrackingStatus, " +
                "firstUseDateTime=$firstUseDateTime, partNumber=$partNumber, deviceDismissed=$deviceDismissed)"
    }

    override fun isItemTheSameAs(item: Any): Boolean {
        // Items match by serial number alone. Two devices with null serials count as the same
        // item, as does a non-DiveDeviceInfo item when this serial is null.
        return serialNumber == (item as? DiveDeviceInfo)?.serialNumber
    }

    override fun areContentsTheSame(item: Any): Boolean {
        // Data class equality compares constructor fields only, so rows differing just in id count
        // as equal.
        return this == item
    }

    /**
     * Returning null means no partial payload, so a changed item is rebound in full.
     */
    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        return null
    }

    //  **********************************************************************************************
    //  region Helper Methods
    //  **********************************************************************************************

    /**
     * Whether the product name is the "Unknown" placeholder.
     */
    fun isUnknown() = productDisplayName == "Unknown"

    /**
     * Returns an active Garmin [Gear] created from [this] instance of [DiveDeviceInfo]. The image
     * URL is only included as media when [withImage] is set.
     */
    fun toGear(withImage: Boolean = true): Gear {
        // Only transmitters get the serial-suffixed label. Other types use the bare product name,
        // which may be null.
        val displayName = if (type == GearType.Transmitter) getDisplayName() else productDisplayName

        val images = if (imageUrl != null) listOf(ImageMedia.fromUrl(url = imageUrl)) else emptyList()

        // A null type falls back to Other, and the status is always Active. When withImage is
        // false, the images list is dropped and media is left empty.
        return Gear(
                name = displayName,
                deviceVersionPk = deviceVersionPk,
                gearTypeDisplayName = productDisplayName,
                brand = Manufacturer.Garmin.getJSONKey(),
                type = type ?: GearType.Other,
                model = productDisplayName,
                serialNumber = serialNumber?.toString(),
                antChannelId = antChannelId,
                dateOfFirstUse = firstUseDateTime,
                status = GearActiveStatus.Active,
                media = Media(
                        images = if (!withImage) emptyList() else images,
                        emptyList()
                )
        )
    }

    //  endregion
    //  **********************************************************************************************
}
