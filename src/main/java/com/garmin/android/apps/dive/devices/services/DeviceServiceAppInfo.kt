/*
 * Carries a device service's list of capabilities through parcels and serialization, defaulting to
 * an empty list. Writing puts the count first, followed by each capability's own parcel form.
 * Reading must consume the count and then exactly that many records, in the same order.
 */
package com.garmin.android.apps.dive.devices.services

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DeviceServiceAppInfo(val capabilities: List<DeviceCapability> = listOf()) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DeviceServiceAppInfo> =
        object : Parcelable.Creator<DeviceServiceAppInfo> {
          override fun createFromParcel(parcel: Parcel): DeviceServiceAppInfo {
            // The count written first bounds the loop below; a count of zero yields an empty list.
            val size = parcel.readInt()
            val capabilities = ArrayList<DeviceCapability>(size)
            // Each element is read by DeviceCapability's creator, so it consumes exactly what that
            // capability's writeToParcel wrote, keeping the parcel position aligned for the next
            // element.
            repeat(size) { capabilities.add(DeviceCapability.CREATOR.createFromParcel(parcel)) }
            return DeviceServiceAppInfo(capabilities)
          }

          override fun newArray(size: Int) = arrayOfNulls<DeviceServiceAppInfo>(size)
        }
  }

  // region Parcelable implementation
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Size-prefixed list of capabilities
    dest.writeInt(capabilities.size)
    for (capability in capabilities) {
      capability.writeToParcel(dest, flags)
    }
  }
  // endregion
}
