/*
 * Pairs a gear item, which may be null, with its required summary.
 */
package app.gear.detail

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary

data class GearData(
  val gear: Gear?,
  val summary: GearSummary
)
