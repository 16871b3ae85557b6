/*
 * Stores one paired device as a row of the Room table device_record, keyed by unit_id, and also
 * carries it between Android components as a Parcelable. Derived properties look the product
 * number up in the supported-device and dive-only lists, and conversion functions map the row into
 * the display, activity-gear, pairing and settings objects used elsewhere. Several columns are
 * byte arrays, so equals, hashCode and toString are written by hand to work on array contents.
 * writeToParcel and CREATOR must keep the same field order and the same null markers, or a
 * parceled record comes back with its fields shifted.
 */
package com.garmin.android.apps.dive.database.dto

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import app.device2.DiveComputer
import app.dive.util3.DiveUtil
import util.resolveProductNumberSuffix
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.GearTrackingStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.services.Capability
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo
import com.garmin.android.gfdi.configuration.Configuration
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.realtimesettings.app.initialization.options.RTSDeviceRecord

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Non-null text columns default to empty strings, and nullable columns default to null, except
 * applicationKey and solarPanelUtilizationCapable.
 */
@StabilityInferred(parameters = 0)
@Entity(primaryKeys = ["unit_id"], tableName = "device_record")
data class DeviceRecord(
    @ColumnInfo(name = "unit_id")
    override var unitID: Long = 0L,
    @ColumnInfo(name = "mac_address")
    var macAddress: String = "",
    @ColumnInfo(name = "display_name")
    override var displayName: String = "",
    @ColumnInfo(name = "product_display_name")
    override var productDisplayName: String = "",
    @ColumnInfo(name = "part_number")
    var partNumber: String = "",
    @ColumnInfo(name = "product_number")
    var productNumber: String = "",
    @ColumnInfo(name = "software_version")
    var softwareVersion: String = "",
    @ColumnInfo(name = "image_url")
    var imageURL: String = "",
    @ColumnInfo(name = "connection_type")
    var connectionType: Int? = null,
    @ColumnInfo(name = "gble_rand", typeAffinity = ColumnInfo.BLOB)
    var gbleRand: ByteArray? = null,
    @ColumnInfo(name = "gble_ltk", typeAffinity = ColumnInfo.BLOB)
    var gbleLongTermKey: ByteArray? = null,
    @ColumnInfo(name = "gble_ediv", typeAffinity = ColumnInfo.BLOB)
    var gbleEdiv: ByteArray? = null,
    @ColumnInfo(name = "capabilities", typeAffinity = ColumnInfo.BLOB)
    var capabilities: ByteArray? = null,
    @ColumnInfo(name = "application_key")
    var applicationKey: String? = "",
    @ColumnInfo(name = "garmin_xml", typeAffinity = ColumnInfo.BLOB)
    var garminXml: ByteArray? = null,
    @ColumnInfo(name = "gdxml_uuid")
    var gdxmlUuid: String? = null,
    @ColumnInfo(name = "primary_activity_tracker")
    var primaryActivityTracker: Boolean = false,
    @ColumnInfo(name = "nfcCapable")
    var nfcCapable: Boolean = false,
    @ColumnInfo(name = "solarPanelUtilizationCapable")
    var solarPanelUtilizationCapable: Boolean? = false,
    @ColumnInfo(name = "ble_friendly_name")
    var bleFriendlyName: String? = null
) : Parcelable, DiveComputer {
    // Recomputed on every read rather than cached, so it follows later changes to the mutable
    // productNumber; null means the lookup found no supported device.
    val deviceType: SupportedDevices?
        get() = SupportedDevices.findSupportedDevice(productNumber)

    // A record counts as a dive device exactly when its product number resolves to a supported
    // device.
    override fun isDiveDevice(): Boolean = deviceType != null

    // Pairing is inferred only from the MAC address, so a record built with the default MAC
    // reports itself as unpaired.
    override fun isPaired(): Boolean = !TextUtils.isEmpty(macAddress)

    // Returns 0 because writeToParcel writes no file descriptors.
    override fun describeContents(): Int = 0

    fun supportsCapability(capability: Capability): Boolean {
        // A null capabilities blob means no capability is supported; otherwise the Capability
        // itself decides from the raw bytes.
        return capabilities?.let { capability.isSupported(it) } ?: false
    }

    // Recomputed on each read from the unit ID, BLE friendly name and product number, so it
    // changes if any of them is reassigned.
    val antId: String
        get() = resolveProductNumberSuffix(unitID, bleFriendlyName, productNumber)

    /**
     * True when the numeric product number is in the dive-only device list.
     */
    val isDiveOnlyDevice: Boolean
        get() {
            // A non-numeric product number makes toIntOrNull return null, so the property is false
            // without touching DiveUtil. For example, "2859" becomes 2859 and is then looked up in
            // the list.
            return productNumber.toIntOrNull()?.let {
                // Lazily create the shared instance before reading the list
                if (DiveUtil.instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating an instance.
                    synchronized(DiveUtil::class.java) {
                        if (DiveUtil.instance == null) {
                            DiveUtil.instance = DiveUtil()
                        }
                    }
                }
                // The list is read through the class only after the shared instance is known to
                // exist.
                DiveUtil.getDiveOnlyDevicePartNumbers().contains(it)
            } ?: false
        }

    // The product lookup here repeats the deviceType lookup, so family is null for an unknown
    // product number.
    fun toDisplayedDeviceInfo() = DisplayedDeviceInfo(
        deviceName = "$displayName",
        imageUrl = imageURL,
        deviceId = unitID,
        macAddress = macAddress,
        family = SupportedDevices.findSupportedDevice(productNumber)?.family,
        antId = antId
    )

    // Arguments are positional, so their meaning depends on the DiveDeviceInfo constructor order.
    // The gear type is always DiveComputer and the tracking status always Untracked.
    fun toDiveDeviceInfo(): DiveDeviceInfo {
        return DiveDeviceInfo(
            applicationKey,
            null,
            imageURL,
            productDisplayName,
            unitID,
            null,
            GearType.DiveComputer,
            GearTrackingStatus.Untracked,
            null,
            partNumber,
            false
        )
    }

    // Text fields that fail integer parsing fall back to 0. For example, a softwareVersion of
    // "3.10" gives null from toIntOrNull and is sent as 0. A null connectionType is also sent as
    // 0, and the capabilities blob is passed on even when null.
    fun toDeviceInfoDto(): DeviceInfoDTO {
        return DeviceInfoDTO(
            unitID,
            productNumber.toIntOrNull() ?: 0,
            macAddress,
            displayName,
            softwareVersion.toIntOrNull() ?: 0,
            connectionType ?: 0,
            Configuration(capabilities)
        )
    }

    // Only the unit ID, MAC address, display name and image URL are carried over.
    fun toRtsDeviceRecord(): RTSDeviceRecord = RTSDeviceRecord(unitID, macAddress, displayName, imageURL)

    /**
     * True if any of the GBLE pairing values is present.
     */
    val isGarminAuthenticated
        get() = gbleLongTermKey != null || gbleEdiv != null || gbleRand != null

    // Compares 16 fields. gdxmlUuid, primaryActivityTracker, nfcCapable and
    // solarPanelUtilizationCapable are not compared, so records differing only in those fields are
    // equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class and returns false. Since a data class is final, only
        // another DeviceRecord gets past this check.
        if (other?.javaClass != javaClass) return false

        // The cast only enables smart access to other's fields; the class check above guarantees
        // that it succeeds.
        other as DeviceRecord

        if (unitID != other.unitID) return false
        if (macAddress != other.macAddress) return false
        if (displayName != other.displayName) return false
        if (productDisplayName != other.productDisplayName) return false
        if (partNumber != other.partNumber) return false
        if (productNumber != other.productNumber) return false
        if (softwareVersion != other.softwareVersion) return false
        if (imageURL != other.imageURL) return false
        if (connectionType != other.connectionType) return false
        // Arrays are compared by content because == on arrays compares identity; a null array
        // matches only another null.
        if (gbleRand != null) {
            if (other.gbleRand == null) return false
            if (!gbleRand.contentEquals(other.gbleRand)) return false
        } else if (other.gbleRand != null) return false
        if (gbleLongTermKey != null) {
            if (other.gbleLongTermKey == null) return false
            if (!gbleLongTermKey.contentEquals(other.gbleLongTermKey)) return false
        } else if (other.gbleLongTermKey != null) return false
        if (gbleEdiv != null) {
            if (other.gbleEdiv == null) return false
            if (!gbleEdiv.contentEquals(other.gbleEdiv)) return false
        } else if (other.gbleEdiv != null) return false
        if (capabilities != null) {
            if (other.capabilities == null) return false
            if (!capabilities.contentEquals(other.capabilities)) return false
        } else if (other.capabilities != null) return false
        if (applicationKey != other.applicationKey) return false
        if (garminXml != null) {
            if (other.garminXml == null) return false
            if (!garminXml.contentEquals(other.garminXml)) return false
        } else if (other.garminXml != null) return false
        if (bleFriendlyName != other.bleFriendlyName) return false

        return true
    }

    // Hashes the same 16 fields that equals compares, so equal records get equal hashes. Each step
    // multiplies by 31 before adding, and a null field adds 0.
    override fun hashCode(): Int {
        var result = unitID.hashCode()
        result = 31 * result + macAddress.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + productDisplayName.hashCode()
        result = 31 * result + partNumber.hashCode()
        result = 31 * result + productNumber.hashCode()
        result = 31 * result + softwareVersion.hashCode()
        result = 31 * result + imageURL.hashCode()
        // The Int connection type serves as its own hash.
        result = 31 * result + (connectionType ?: 0)
        result = 31 * result + (gbleRand?.contentHashCode() ?: 0)
        result = 31 * result + (gbleLongTermKey?.contentHashCode() ?: 0)
        result = 31 * result + (gbleEdiv?.contentHashCode() ?: 0)
        result = 31 * result + (capabilities?.contentHashCode() ?: 0)
        result = 31 * result + (applicationKey?.hashCode() ?: 0)
        result = 31 * result + (garminXml?.contentHashCode() ?: 0)
        result = 31 * result + (bleFriendlyName?.hashCode() ?: 0)
        return result
    }

    // Local copies shadow the array properties with their contentToString text, so the output
    // shows bytes such as [1, 2] instead of an array identity.
    override fun toString(): String = buildString {
        val gbleRand = gbleRand?.contentToString()
        val gbleLongTermKey = gbleLongTermKey?.contentToString()
        val gbleEdiv = gbleEdiv?.contentToString()
        val capabilities = capabilities?.contentToString()
        val garminXml = garminXml?.contentToString()
        append("DeviceRecord(")
        append("unitID=$unitID, ")
        append("macAddress=$macAddress, ")
        append("displayName=$displayName, ")
        append("productDisplayName=$productDisplayName, ")
        append("partNumber=$partNumber, ")
        append("productNumber=$productNumber, ")
        append("softwareVersion=$softwareVersion, ")
        append("imageURL=$imageURL, ")
        append("connectionType=$connectionType, ")
        append("gbleRand=$gbleRand, ")
        append("gbleLongTermKey=$gbleLongTermKey, ")
        append("gbleEdiv=$gbleEdiv, ")
        append("capabilities=$capabilities, ")
        append("applicationKey=$applicationKey, ")
        append("garminXml=$garminXml, ")
        append("gdxmlUuid=$gdxmlUuid, ")
        append("primaryActivityTracker=$primaryActivityTracker, ")
        append("nfcCapable=$nfcCapable, ")
        append("solarPanelUtilizationCapable=$solarPanelUtilizationCapable, ")
        append("bleFriendlyName=$bleFriendlyName")
        append(")")
    }

    // Each write here is read back in the same position by createFromParcel, so adding or
    // reordering a field means changing both.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(unitID)
        dest.writeString(macAddress)
        dest.writeString(displayName)
        dest.writeString(productDisplayName)
        dest.writeString(partNumber)
        dest.writeString(productNumber)
        dest.writeString(softwareVersion)
        dest.writeString(imageURL)
        // A nullable Int is written as a presence flag followed by the value only when present.
        // For example, 2 is written as 1 then 2, and null as a single 0.
        when (val connectionType = connectionType) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(connectionType)
            }
        }

        // Parcel marks a null array so that createByteArray on the reading side restores null
        // rather than an empty array.
        dest.writeByteArray(gbleRand)
        dest.writeByteArray(gbleLongTermKey)
        dest.writeByteArray(gbleEdiv)
        dest.writeByteArray(capabilities)
        // applicationKey is written as a nullable string, and the reader does not apply orEmpty to
        // it, so null survives the round trip.
        dest.writeString(applicationKey)
        dest.writeByteArray(garminXml)
        dest.writeString(gdxmlUuid)
        // Booleans are written as 1 or 0, and readBoolean on the reading side treats any nonzero
        // int as true.
        dest.writeInt(if (primaryActivityTracker) 1 else 0)
        dest.writeInt(if (nfcCapable) 1 else 0)
        // The nullable Boolean uses the same presence-flag scheme as connectionType.
        when (val solarPanelUtilizationCapable = solarPanelUtilizationCapable) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeBoolean(solarPanelUtilizationCapable)
            }
        }
        dest.writeString(bleFriendlyName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceRecord> = object : Parcelable.Creator<DeviceRecord> {
            // Non-null string fields apply orEmpty, so a null read back from the parcel becomes an
            // empty string.
            override fun createFromParcel(parcel: Parcel): DeviceRecord = DeviceRecord(
                unitID = parcel.readLong(),
                macAddress = parcel.readString().orEmpty(),
                displayName = parcel.readString().orEmpty(),
                productDisplayName = parcel.readString().orEmpty(),
                partNumber = parcel.readString().orEmpty(),
                productNumber = parcel.readString().orEmpty(),
                softwareVersion = parcel.readString().orEmpty(),
                imageURL = parcel.readString().orEmpty(),
                connectionType = when (parcel.readInt()) {
                    // Flag 0 means no value follows. Any other flag is followed by the stored
                    // value, which is then read.
                    0 -> null
                    else -> parcel.readInt()
                },
                gbleRand = parcel.createByteArray(),
                gbleLongTermKey = parcel.createByteArray(),
                gbleEdiv = parcel.createByteArray(),
                capabilities = parcel.createByteArray(),
                applicationKey = parcel.readString(),
                garminXml = parcel.createByteArray(),
                gdxmlUuid = parcel.readString(),
                primaryActivityTracker = parcel.readBoolean(),
                nfcCapable = parcel.readBoolean(),
                solarPanelUtilizationCapable = when (parcel.readInt()) {
                    // Mirrors the flag written for solarPanelUtilizationCapable: 0 restores null,
                    // and anything else reads the Boolean that follows.
                    0 -> null
                    else -> parcel.readBoolean()
                },
                bleFriendlyName = parcel.readString()
            )

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<DeviceRecord?> = arrayOfNulls(size)
        }
    }
}
