package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcelable
import annotations2.AlternateNames
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so callers must handle a missing status or maintenance window.
 */
@Parcelize
data class ConnectivityStatusDto(
  @field:AlternateNames("Status")
  val status: String?,
  @field:AlternateNames("Maintenance")
  val isGCMaintenance: Boolean?,
  @field:AlternateNames("MaintenanceStart")
  val gcMaintenanceStartDate: Date?,
  @field:AlternateNames("MaintenanceEnd")
  val gcMaintenanceEndDate: Date?
) : Parcelable
