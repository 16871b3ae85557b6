/*
 * Room row in table tsb_record, keyed by unit_id, holding a device's SSID, raw GDXML text,
 * software version string and optional registration and calibration state. The same object is also
 * sent between Android components as a Parcelable and is exposed as a DiveComputer and as pairing
 * DeviceData. As DeviceData it supplies its GDXML as bytes and builds a DeviceInfoDTO on each
 * access. The display name and the mock check read preferences every time they are called, and
 * neither takes part in equality. Parcel reads must follow the write order exactly.
 */
package com.garmin.android.apps.dive.managers.tsb.dto

import app.preferences.PreferencesUtil

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity

import app.device2.DiveComputer

import com.garmin.android.gfdi.configuration.Configuration
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingServerDelegate

import java.util.Date

import kotlin.math.abs

@Entity(primaryKeys = ["unit_id"], tableName = "tsb_record")
data class Tsb(
    @ColumnInfo(name = "unit_id")
    val unitId: Long,
    @ColumnInfo(name = "ssid")
    val ssid: String,
    @ColumnInfo(name = "gdxml")
    val gdxml: String,
    @ColumnInfo(name = "softwareVersion")
    val softwareVersion: String,
    @ColumnInfo(name = "noAccountSession")
    val noAccountSession: Boolean,
    @ColumnInfo(name = "needsRegistration")
    val needsRegistration: Boolean? = null,
    @ColumnInfo(name = "lastCalibration")
    val lastCalibration: Date? = null
) : Parcelable, DiveComputer, PairingServerDelegate.DeviceData {

    // ANT id is the last six decimal digits of the unit id
    val antId: Long
        get() = unitId % 1000000

    /**
     * Encodes the stored GDXML text as UTF-8 so pairing receives the XML as bytes.
     */
    override fun getGarminDeviceXMLBytes() = gdxml.toByteArray(Charsets.UTF_8)

    /**
     * Parses the version as a base-10 integer and divides by 100, so "250" becomes 2.5.
     * Non-numeric text gives null.
     */
    val softwareVersionDouble: Double?
        get() = (softwareVersion.toIntOrNull(10)?.div(100.0))

    override val productDisplayName: String
        get() = displayName

    /**
     * Uses the last six digits of the unit id, so unit 1234567890 gives the suffix "567890".
     */
    val wifiName: String
        get() = "Descent S1-${unitId.toString().takeLast(6)}"

    override val unitID: Long
        get() = unitId

    override fun isDiveDevice() = true

    // True when there is no calibration yet or the last one is more than 24 hours away
    fun needsCalibrationUpdate(): Boolean =
        lastCalibration == null || (abs(Date().time - lastCalibration.time) / 3600000) > 24


    // Compares against the configured generic GDXML id override, or a default id when none is set
    val isMockTSB: Boolean
        get() = unitId == (PreferencesUtil.getLongPreference("GenericGdxmlIdOverride", false) ?: 3361393728L).toLong()


    /**
     * The base name can be overridden through preferences, and the last five digits of the unit id
     * are appended, so 1234567890 gives " (67890)".
     */
    override val displayName: String
        get() = "${PreferencesUtil.getString("descentS1DisplayName", true) ?: "Descent S1"}" +
            " (${unitId.toString().takeLast(5)})"



    override fun isPaired() = true

    /**
     * Compares every constructor field, so two records differing only in calibration time are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tsb) return false

        if (unitId != other.unitId) return false
        if (ssid != other.ssid) return false
        if (gdxml != other.gdxml) return false
        if (softwareVersion != other.softwareVersion) return false
        if (noAccountSession != other.noAccountSession) return false
        if (needsRegistration != other.needsRegistration) return false
        if (lastCalibration != other.lastCalibration) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, with null nullable fields counting as 0, so equal
     * records hash alike.
     */
    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + ssid.hashCode()
        result = 31 * result + gdxml.hashCode()
        result = 31 * result + softwareVersion.hashCode()
        result = 31 * result + noAccountSession.hashCode()
        result = 31 * result + (needsRegistration?.hashCode() ?: 0)
        result = 31 * result + (lastCalibration?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the full GDXML text, so the output can be long.
     */
    override fun toString(): String {
        return "Tsb(unitId=$unitId, ssid=$ssid, gdxml=$gdxml, softwareVersion=$softwareVersion, noAccountSession=$noAccountSession, needsRegistration=$needsRegistration, lastCalibration=$lastCalibration)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tsb> = object : Parcelable.Creator<Tsb> {
            // Reads fields in exactly the order writeToParcel writes them. A null string read
            // throws at the !! check.
            override fun createFromParcel(parcel: Parcel): Tsb = Tsb(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as Date?
            )

            // Fills the array with nulls, as the Parcelable contract requires.
            override fun newArray(size: Int): Array<Tsb?> = arrayOfNulls(size)
        }
    }

    /**
     * Builds a new DTO on each access. A software version that is not an integer is reported as 0.
     */
    override val deviceInfo: DeviceInfoDTO get() = DeviceInfoDTO(
        unitId,
        3852,
        "",
        "Descent S1",
        softwareVersion.toIntOrNull()?:0,
        0,
        Configuration()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match createFromParcel field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(unitId)
        parcel.writeString(ssid)
        parcel.writeString(gdxml)
        parcel.writeString(softwareVersion)
        parcel.writeInt(if (noAccountSession) 1 else 0)
        // A nullable Boolean is written as a presence flag followed by its value, so null writes
        // one int and true or false writes two.
        if (needsRegistration == null) {
            parcel.writeInt(0)
        }  else {
            parcel.writeInt(1)
            parcel.writeInt(if (needsRegistration) 1 else 0)
        }
        parcel.writeSerializable(lastCalibration)
    }
}
