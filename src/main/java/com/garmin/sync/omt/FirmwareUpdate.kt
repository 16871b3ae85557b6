package com.garmin.sync.omt

import android.os.Parcel
import android.os.Parcelable
import app.base.Base
import java.net.URI
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * Object representation of a firmware update in an update manifest
 *
 */
open class FirmwareUpdate : Parcelable {

    /**
     * ID of the update, derived from the MD5 of the deliverable or from part number, type and version.
     */
    val id: UUID

    /**
     * URL to download the firmware file to update.
     */
    val remoteUrl: URI

    /**
     * version of the firmware image that url refers to
     */
    val version: String

    /**
     * path and filename of the file to update.
     */
    private val mDevicePath: String?
    private val mDeviceFileName: String?

    /**
     * type of the data file
     */
    val type: String

    /**
     * Total size in bytes of the firmware image file
     */
    val fileSize: Long

    /**
     * Part number associated with update
     */
    val partNumber: String

    /**
     * Install order of the update.
     */
    val order: Int

    /**
     * the json of the update, converted to a string
     */
    val fullJson: String

    /**
     * The delivery restrictions of the update; empty if there are none.
     */
    val deliveryRestrictions: List<String>

    /**
     * Constructs the firmware update from its json.
     * @param json json of a firmware update.
     * @param defn not used.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject, defn: Base?) {
        // A missing deliverable or installation object raises IllegalArgumentException rather than
        // JSONException.
        val deliverable = json.optJSONObject(DELIVERABLE_KEY)
            ?: throw IllegalArgumentException("$DELIVERABLE_KEY not found")
        val installation = json.optJSONObject(INSTALLATION_KEY)
            ?: throw IllegalArgumentException("$INSTALLATION_KEY not found")

        // downloadUrl is required. getString throws JSONException when it is absent, and
        // URI.create throws IllegalArgumentException on a malformed value.
        this.remoteUrl = URI.create(deliverable.getString(DELIVERABLE_DOWNLOAD_URL_KEY))
        this.version = json.optString(VERSION_KEY, "")
        this.type = json.optString(DATA_TYPE_KEY, "")
        // optString with no fallback gives "" when the key is absent. An empty name becomes null
        // below, which makes devicePath() return null.
        val fileName = installation.optString(INSTALLATION_NAME_KEY)
        // A path that is present but empty is kept as "", unlike the file name.
        this.mDevicePath =
            if (installation.has(INSTALLATION_PATH_KEY)) {
                installation.optString(INSTALLATION_PATH_KEY)
            } else {
                null
            }

        this.mDeviceFileName = if (fileName.isEmpty()) {
            null
        } else {
            fileName
        }
        this.fileSize = deliverable.optLong(DELIVERABLE_SIZE_KEY, 0)
        this.partNumber = json.optString(PART_NUMBER_KEY, "")
        // A missing order defaults to 0.
        this.order = installation.optInt(INSTALLATION_ORDER_KEY)
        // MD5 may not be a part of the json; use it if it is, otherwise, combine part number, type and version
        this.id = UUID.nameUUIDFromBytes(
            (if (deliverable.has(DELIVERABLE_MD5_KEY)) {
                // nameUUIDFromBytes is deterministic, so the same md5 string gives the same id on
                // every parse.
                deliverable.getString(DELIVERABLE_MD5_KEY)
            } else {
                partNumber + type + version
            }).toByteArray(Charsets.UTF_8)
        )

        // A missing array yields an empty list. Entries keep their array order, duplicates
        // included.
        val restrictionsArray = json.optJSONArray(RESTRICTIONS_KEY)
        this.deliveryRestrictions = restrictionsArray?.let {
            (0 until restrictionsArray.length())
                .map { index ->
                    val key = restrictionsArray.getString(index)
                    key
                }
        } ?: listOf()

        // Keeps the whole update, including keys not parsed into fields.
        this.fullJson = json.toString()
    }

    /**
     * Parcelable constructor
     */
    constructor(parcel: Parcel) {
        // Reads must match the write order in writeToParcel. The !! reads rely on those strings
        // never being null, which the JSON constructor ensures.
        id = UUID.fromString(parcel.readString())
        remoteUrl = URI.create(parcel.readString())
        version = parcel.readString()!!
        mDevicePath = parcel.readString()
        mDeviceFileName = parcel.readString()
        type = parcel.readString()!!
        fileSize = parcel.readLong()
        partNumber = parcel.readString()!!
        order = parcel.readInt()
        fullJson = parcel.readString()!!
        deliveryRestrictions = parcel.createStringArrayList() ?: listOf()
    }

    /**
     * Returns null unless both a path and a file name were given. For example, "/a" with "fw.bin"
     * and "/a/" with "fw.bin" both give "/a/fw.bin".
     */
    fun devicePath(): String? {
        return if (mDevicePath != null && mDeviceFileName != null) {
            // Add a separating slash when neither part provides one
            val result = StringBuilder(mDevicePath)
            if (!mDevicePath.endsWith("/") && !mDeviceFileName.startsWith("/")) {
                result.append("/")
            }
            result.append(mDeviceFileName)
            result.toString()
        } else {
            null
        }
    }

    /**
     * fullJson is not compared. Two updates that differ only in unparsed keys or in key order are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as FirmwareUpdate

        if (mDevicePath != other.mDevicePath) {
            return false
        }
        if (mDeviceFileName != other.mDeviceFileName) {
            return false
        }
        if (remoteUrl != other.remoteUrl) {
            return false
        }
        if (version != other.version) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (fileSize != other.fileSize) {
            return false
        }
        if (partNumber != other.partNumber) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (order != other.order) {
            return false
        }
        if (deliveryRestrictions != other.deliveryRestrictions) {
            return false
        }

        return true
    }

    /**
     * Combines the same fields as equals, so equal updates get equal hashes.
     */
    override fun hashCode(): Int {
        var result = mDevicePath?.hashCode() ?: 0
        result = 31 * result + (mDeviceFileName?.hashCode() ?: 0)
        result = 31 * result + remoteUrl.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + partNumber.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + order
        result = 31 * result + deliveryRestrictions.hashCode()
        return result
    }

    override fun toString(): String {
        return """class FirmwareUpdate {
    id: $id
    partNumber: $partNumber
    version: $version
    dataType: $type
    devicePath: ${devicePath()}
    remoteUrl: $remoteUrl
    fileSize: $fileSize
    order: $order
    restrictions: [${deliveryRestrictions.joinToString()}]
}"""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the parcel format read by the Parcel constructor, so the two must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id.toString())
        dest.writeString(remoteUrl.toString())
        dest.writeString(version)
        dest.writeString(mDevicePath)
        dest.writeString(mDeviceFileName)
        dest.writeString(type)
        dest.writeLong(fileSize)
        dest.writeString(partNumber)
        dest.writeInt(order)
        dest.writeString(fullJson)
        dest.writeStringList(deliveryRestrictions)
    }

    companion object {
        /**
         * Parcelable / Parcel support
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FirmwareUpdate> = object : Parcelable.Creator<FirmwareUpdate> {
            override fun createFromParcel(parcel: Parcel): FirmwareUpdate = FirmwareUpdate(parcel)

            override fun newArray(size: Int): Array<FirmwareUpdate?> = arrayOfNulls(size)
        }

        const val DELIVERABLE_KEY = "deliverable"
        const val INSTALLATION_KEY = "installation"
        const val VERSION_KEY = "version"
        const val INSTALLATION_NAME_KEY = "fileName"
        const val DATA_TYPE_KEY = "dataType"
        const val INSTALLATION_PATH_KEY = "path"
        const val DELIVERABLE_SIZE_KEY = "sizeInBytes"
        const val DELIVERABLE_DOWNLOAD_URL_KEY = "downloadUrl"
        const val DELIVERABLE_MD5_KEY = "md5"
        const val PART_NUMBER_KEY = "partNumber"
        const val INSTALLATION_ORDER_KEY = "order"
        const val RESTRICTIONS_KEY = "deliveryRestrictions"
    }
}
