package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import devicedata.MultiParcelCreator
import app.platform.RuntimeCheck

/**
 * Mobile client information.
 *
 * *androidDeviceGuid* - Unique device id.
 * *applicationInfo* - Name and version of the application.
 * *mobileDeviceInfo* - Information about device.
 * *operatingSystemInfo* - Name and version of the operating system on device.
 * *clientName* - Name of the application.
 */
data class ClientInfo(
    @SerializedName("DeviceGuid")
    var androidDeviceGuid: String,
    @SerializedName("ApplicationInfo")
    var applicationInfo: VersionInfo,
    @SerializedName("MobileDeviceInfo")
    var mobileDeviceInfo: MobileDeviceInfo = MobileDeviceInfo(),
    @SerializedName("OperatingSystemInfo")
    var operatingSystemInfo: VersionInfo = VersionInfo(
        RuntimeCheck.platform,
        RuntimeCheck.platformVersion
    ),
) : Parcelable {

    /**
     * Getter with no backing field, so Gson leaves it out of the JSON, and it is never written to
     * the parcel.
     */
    val clientName get() = applicationInfo.name

    /**
     * Device and OS info take their defaults here, with the OS values read from RuntimeCheck when
     * the object is built.
     */
    constructor(androidDeviceGuid: String, appName: String, appVersion: String): this(androidDeviceGuid,
        VersionInfo(appName, appVersion))

    override fun describeContents() = 0

    /**
     * Parcel fields are read back by position, so this order (guid, app, device, OS) defines the
     * format.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(androidDeviceGuid)
        applicationInfo.writeToParcel(dest, flags)
        mobileDeviceInfo.writeToParcel(dest, flags)
        operatingSystemInfo.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ClientInfo> = MultiParcelCreator(14) as Parcelable.Creator<ClientInfo>
    }
}
