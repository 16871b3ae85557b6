/*
 * Holds the identity, pairing and auth material of a shared device, and compares, hashes, prints
 * and parcels it. deviceDataEquals checks only the fields that identify the device, while equals
 * also covers software version, MAC address, connection type and the byte arrays. isPaired,
 * hasGarminAuth and isBonded build on one another: a device counts as bonded only when it has a
 * MAC address and either the full auth triple or a MAC in the given bonded set. writeToParcel
 * fixes a field order that whatever reads the parcel must follow exactly.
 */
package com.garmin.device.sharing.management.dtos

import devicedata.MultiParcelCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * The byte arrays are compared and hashed by content in equals and hashCode, not by reference;
 * wasSavedLocally is parceled but left out of equality, hashing and toString.
 */
data class SharedDeviceInfo(
    val unitID: Long,
    val displayName: String,
    val partNumber: String,
    val productDisplayName: String,
    val productNumber: String,
    val softwareVersion: String?,
    val imageURL: String,
    val applicationKey: String,
    val macAddress: String?,
    val connectionType: Int?,

    val gbleEdiv: ByteArray?,
    val gbleRand: ByteArray?,
    val gbleLongTermKey: ByteArray?,
    val capabilities: ByteArray?,

    val deviceDto: IRegisteredDeviceDto? = null,

    val wasSavedLocally: Boolean? = null,


) : Parcelable {


    /**
     * Compares device identity data; MAC address, software version, connection type and auth materials are ignored
     */
    fun deviceDataEquals(other: SharedDeviceInfo?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        // capabilities and wasSavedLocally are also left out of this check.
        if (unitID != other.unitID) {
            return false
        }
        if (displayName != other.displayName) {
            return false
        }
        if (partNumber != other.partNumber) {
            return false
        }
        if (productDisplayName != other.productDisplayName) {
            return false
        }
        if (productNumber != other.productNumber) {
            return false
        }
        if (imageURL != other.imageURL) {
            return false
        }
        if (applicationKey != other.applicationKey) {
            return false
        }
        if (deviceDto != other.deviceDto) {
            return false
        }

        return true
    }

    /**
     * A null or zero value on either side acts as a wildcard and matches anything. For example, 2
     * against 0 is true, 2 against null is true, and 2 against 3 is false.
     */
    fun doesConnectionTypeMatch(otherConnectionType: Int?): Boolean {
        if (connectionType == null || connectionType == 0) {
            return true
        }
        if (otherConnectionType == null || otherConnectionType == 0) {
            return true
        }
        return connectionType == otherConnectionType
    }

    /**
     * Compares all DeviceData including MAC address
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass is never equal to a plain
        // SharedDeviceInfo.
        if (javaClass != other?.javaClass) return false

        other as SharedDeviceInfo

        if (unitID != other.unitID) return false
        if (displayName != other.displayName) return false
        if (partNumber != other.partNumber) return false
        if (productDisplayName != other.productDisplayName) return false
        if (productNumber != other.productNumber) return false
        if (softwareVersion != other.softwareVersion) return false
        if (imageURL != other.imageURL) return false
        if (applicationKey != other.applicationKey) return false
        if (macAddress != other.macAddress) return false
        if (connectionType != other.connectionType) return false
        // Two nulls count as equal, one null against a non-null array does not, and two arrays are
        // equal when they hold the same bytes. The same pattern repeats for each array below.
        if (gbleEdiv != null) {
            if (other.gbleEdiv == null) return false
            if (!gbleEdiv.contentEquals(other.gbleEdiv)) return false
        } else if (other.gbleEdiv != null) return false
        if (gbleRand != null) {
            if (other.gbleRand == null) return false
            if (!gbleRand.contentEquals(other.gbleRand)) return false
        } else if (other.gbleRand != null) return false
        if (gbleLongTermKey != null) {
            if (other.gbleLongTermKey == null) return false
            if (!gbleLongTermKey.contentEquals(other.gbleLongTermKey)) return false
        } else if (other.gbleLongTermKey != null) return false
        if (capabilities != null) {
            if (other.capabilities == null) return false
            if (!capabilities.contentEquals(other.capabilities)) return false
        } else if (other.capabilities != null) return false

        if (deviceDto != other.deviceDto) return false

        return true
    }

    // Determines if the device has ever completed an auth handshake.
    // If true, it should be treated as a bonded device
    fun hasGarminAuth(): Boolean = gbleEdiv != null && gbleRand != null && gbleLongTermKey != null

    /**
     * Identifies if the device is known to be bonded based on the provided set of device mac addresses
     */
    internal fun isBonded(bondedDevices: Collection<String>) =
        isPaired() && (hasGarminAuth() || bondedDevices.contains(macAddress))

    /**
     * Identifies if this device is known to be paired (has a MAC address), NOT whether it is bonded
     *
     * @return True if the device is paired
     */
    fun isPaired() = macAddress?.isNotEmpty() ?: false

    /**
     * An unset or zero connection type passes any filter, even an empty one. A set type, say 3,
     * passes only if the collection holds 3.
     */
    fun isSupportedConnectionType(supportedConnectionTypes: Collection<Int>): Boolean {
        if (connectionType == null || connectionType == 0) {
            return true
        }

        return supportedConnectionTypes.contains(connectionType)

    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, with arrays hashed by content. This
        // keeps equal objects at the same hash.
        var result = unitID.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + partNumber.hashCode()
        result = 31 * result + productDisplayName.hashCode()
        result = 31 * result + productNumber.hashCode()
        result = 31 * result + (softwareVersion?.hashCode() ?: 0)
        result = 31 * result + imageURL.hashCode()
        result = 31 * result + applicationKey.hashCode()
        result = 31 * result + (macAddress?.hashCode() ?: 0)
        result = 31 * result + (connectionType ?: 0)
        result = 31 * result + (gbleEdiv?.contentHashCode() ?: 0)
        result = 31 * result + (gbleRand?.contentHashCode() ?: 0)
        result = 31 * result + (gbleLongTermKey?.contentHashCode() ?: 0)
        result = 31 * result + (capabilities?.contentHashCode() ?: 0)
        result = 31 * result + (deviceDto?.hashCode() ?: 0)
        return result
    }

    /**
     * Auth materials are redacted; only whether each one is set is shown.
     */
    override fun toString(): String {
        val gbleEdivState = if (gbleEdiv == null) "" else "not null"
        val gbleRandState = if (gbleRand == null) "" else "not null"
        val gbleLongTermKeyState = if (gbleLongTermKey == null) "" else "not null"

        // applicationKey, capabilities and deviceDto do not appear in this string.
        return "SharedDeviceInfo{" +
                "connectionType='$connectionType'" +
                ", unitID=$unitID" +
                ", displayName='$displayName" +
                "', partNumber='$partNumber" +
                "', productDisplayName='$productDisplayName" +
                "', productNumber='$productNumber" +
                "', softwareVersion='$softwareVersion" +
                "', imageURL='$imageURL" +
                "', macAddress='$macAddress" +
                "', gbleEdiv=[$gbleEdivState" +
                "], gbleRand=[$gbleRandState" +
                "], gbleLongTermKey=[$gbleLongTermKeyState" +
                "]}"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order with no tags. Any change here must be matched by the
     * code that reads the parcel back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(unitID)
        out.writeString(displayName)
        out.writeString(partNumber)
        out.writeString(productDisplayName)
        out.writeString(productNumber)
        out.writeString(softwareVersion)
        out.writeString(imageURL)
        out.writeString(applicationKey)
        out.writeString(macAddress)

        // The nullable Int goes out as a presence flag followed by its value. For example, 2 is
        // written as 1 then 2, and null is written as a single 0.
        if (connectionType != null) {
            out.writeInt(1)
            out.writeInt(connectionType)
        } else {
            out.writeInt(0)
        }


        // writeByteArray also accepts null arrays, so absent auth material needs no flag of its
        // own.
        out.writeByteArray(gbleEdiv)
        out.writeByteArray(gbleRand)
        out.writeByteArray(gbleLongTermKey)
        out.writeByteArray(capabilities)


        // writeParcelable records the object's class along with its contents, so the matching
        // reader can rebuild whichever IRegisteredDeviceDto type was stored.
        out.writeParcelable(deviceDto, flags)

        // This flag keeps three states apart. null is written as 0, true as 1 then 1, and false as
        // 1 then 0.
        if (wasSavedLocally != null) {
            out.writeInt(1)
            out.writeInt(if (wasSavedLocally) 1 else 0)
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SharedDeviceInfo> =
            MultiParcelCreator(1) as Parcelable.Creator<SharedDeviceInfo>
    }
}
