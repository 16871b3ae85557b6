/*
 * Wraps one optional capability name so it can pass through Android parcels and kotlinx
 * serialization. The parcel form is just that single string.
 */
package com.garmin.android.apps.dive.devices.services

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DeviceCapability(val name: String?) : Parcelable {
  companion object {
    const val airIntegrationCapable = "AIR_INTEGRATION_CAPABLE"

    @JvmField
    val CREATOR: Parcelable.Creator<DeviceCapability> =
        object : Parcelable.Creator<DeviceCapability> {
          // Reads back the one string written by writeToParcel; a null name written out comes back
          // as null.
          override fun createFromParcel(parcel: Parcel) = DeviceCapability(parcel.readString())

          override fun newArray(size: Int) = arrayOfNulls<DeviceCapability>(size)
        }
  }

  // region Parcelable implementation
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }
  // endregion
}
