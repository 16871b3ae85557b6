/*
 * Holds the connectivity and maintenance-window status that Gson reads from capitalized keys.
 * Every field is nullable, and Parcelize lets the object pass between Android components.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConnectivityStatusDto(
  @field:SerializedName("Status")
  val status: String?,
  @field:SerializedName("Maintenance")
  val isGCMaintenance: Boolean?,
  @field:SerializedName("MaintenanceStart")
  val gcMaintenanceStartDate: Date?,
  @field:SerializedName("MaintenanceEnd")
  val gcMaintenanceEndDate: Date?
) : Parcelable
