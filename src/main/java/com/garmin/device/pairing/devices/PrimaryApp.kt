package com.garmin.device.pairing.devices

import android.os.Parcel
import android.os.Parcelable
import app.auth3.ParcelCreator

/**
 * Enum for primary app types.
 *
 * @property appId the numeric id of the app
 */
enum class PrimaryApp(val appId: Int) : Parcelable {
  UNSPECIFIED(0),
  GCM(1),
  GOLF(2),
  DIVE(3),
  JUNIOR(4),
  EXPLORE(5);

  override fun describeContents() = 0

  /**
   * Writes the constant's name, not appId, so renaming a constant changes what parcels carry.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object {
    // variant 9 of the shared parcel creator
    @JvmField
    val CREATOR: Parcelable.Creator<PrimaryApp> = ParcelCreator(9) as Parcelable.Creator<PrimaryApp>

    /**
     * Matches ignoring case. A null or unknown key gives UNSPECIFIED.
     */
    @JvmStatic
    fun fromKey(key: String?) = values().find { it.name.equals(key, true) } ?: UNSPECIFIED
  }
}
