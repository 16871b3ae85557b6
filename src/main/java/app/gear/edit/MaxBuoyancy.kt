/*
 * A field describer pairing an optional maximum buoyancy with its unit.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment

data class MaxBuoyancy(
    val maxBuoyancy: Double?,
    val buoyancyUnit: DiveEquipment.WeightUnit?
) : GearFieldDescriber()
