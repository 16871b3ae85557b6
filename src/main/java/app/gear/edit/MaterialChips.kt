/*
 * A field describer that holds an optional PickableValue and hands it out through
 * PickableValueProvider.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue

data class MaterialChips(private val pickableValue: PickableValue?) : PickableValueProvider, GearFieldDescriber() {
    override fun getPickableValue(): PickableValue? = pickableValue
}
