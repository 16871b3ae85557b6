/*
 * Describes length chips for a gear type, and exposes its private, possibly null ExposureSuitField
 * through PickableValueProvider.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ExposureSuitField

data class LengthChips(
    val gearType: GearType,
    private val pickableValue: ExposureSuitField?
) : GearFieldDescriber(), PickableValueProvider {
    override fun getPickableValue(): ExposureSuitField? = pickableValue
}
