/*
 * Describes a buoy flag-type gear field by pairing the chosen BuoyFlagType with its BuoyField,
 * which is exposed as the PickableValue through PickableValueProvider.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyFlagType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue

data class BuoyFlagTypeOption(
    val flagType: BuoyFlagType?,
    private val pickableValue: BuoyField?
) : GearFieldDescriber(), PickableValueProvider {

    override fun getPickableValue(): PickableValue? = pickableValue

    override fun toString(): String = "FlagType(flagType=$flagType, pickableValue=$pickableValue)"
}
