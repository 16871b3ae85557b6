/*
 * A field describer whose pickable value is an optional TankField.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField

data class MaterialChipsCustom(override val pickableValue: TankField?) : CustomPickableAttribute, GearFieldDescriber()
