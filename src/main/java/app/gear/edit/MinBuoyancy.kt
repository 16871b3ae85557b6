/*
 * A field describer pairing an optional minimum buoyancy with its unit.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment

data class MinBuoyancy(
    val minBuoyancy: Double?,
    val buoyancyUnit: DiveEquipment.WeightUnit?
) : GearFieldDescriber()
