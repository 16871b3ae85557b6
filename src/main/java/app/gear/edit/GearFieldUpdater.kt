/*
 * Applies a finished edit of one numeric gear row: it first records the row's selection flag with
 * the adapter, then stores the value. Modes 2, 3 and 4 receive a display unit, a number and the
 * flag, and rebuild the activity's current gear with a copied spear or scooter field. Any other
 * mode receives a measurement and passes it with the item to the activity's updateUnitField. The
 * three untyped arguments are cast per mode, so the caller must pass the types that mode expects.
 */
package app.gear.edit

import app.measurement.Measurement
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DepthUnit
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterSpeedUnit
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearField
import com.garmin.android.apps.dive.ui.common.DisplayUnit

/**
 * Modes 2 to 4 write the entered value and unit into the gear's spear or scooter field;
 * every other mode hands the measurement to the activity.
 */
class GearFieldUpdater(
    private val owner: EditGearAdapter,
    private val item: EditGearItem,
    private val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Every branch casts c to a non-null Boolean, so a null or non-Boolean third argument throws
     * before anything is updated.
     */
    override operator fun invoke(a: Any?, b: Any?, c: Any?) {
        when (mode) {
            2 -> {
                val displayUnit = a as DisplayUnit?
                val number = b as Number?
                val selected = c as Boolean
                owner.setRowTypeSelected(item, selected)
                // The unit is kept only together with a number: entering 12 with Cm stores length
                // 12.0 and Cm, while clearing the field stores null for both.
                val unit = if (number != null) displayUnit as DepthUnit else null
                val measurementValue = number?.toFloat()
                val activity = owner.activity
                val gear = activity.viewModel.gear
                // With no gear loaded, or with a field that is not a SpearField, only the
                // selection change takes effect.
                if (gear != null) {
                    val field = gear.field as? SpearField
                    if (field != null) {
                        activity.updateGear(
                            gear.updateGearField(
                                field.copy(
                                    length = measurementValue,
                                    lengthUnit = unit,
                                )
                            )
                        )
                    }
                }
            }

            3 -> {
                val displayUnit = a as DisplayUnit?
                val number = b as Number?
                val selected = c as Boolean
                owner.setRowTypeSelected(item, selected)
                val unit = if (number != null) displayUnit as DepthUnit else null
                val measurementValue = number?.toFloat()
                val activity = owner.activity
                val gear = activity.viewModel.gear
                if (gear != null) {
                    // Depth and speed both live on the ScooterField; copy changes only the two
                    // named properties, so editing depth leaves speed as it was.
                    val field = gear.field as? ScooterField
                    if (field != null) {
                        activity.updateGear(
                            gear.updateGearField(
                                field.copy(
                                    depth = measurementValue,
                                    depthUnit = unit,
                                )
                            )
                        )
                    }
                }
            }

            4 -> {
                val displayUnit = a as DisplayUnit?
                val number = b as Number?
                val selected = c as Boolean
                owner.setRowTypeSelected(item, selected)
                // Speed units are cast to ScooterSpeedUnit rather than DepthUnit, matching the
                // unit list the speed row offers.
                val unit = if (number != null) displayUnit as ScooterSpeedUnit else null
                val measurementValue = number?.toFloat()
                val activity = owner.activity
                val gear = activity.viewModel.gear
                if (gear != null) {
                    val field = gear.field as? ScooterField
                    if (field != null) {
                        activity.updateGear(
                            gear.updateGearField(
                                field.copy(
                                    speed = measurementValue,
                                    speedUnit = unit,
                                )
                            )
                        )
                    }
                }
            }

            else -> {
                // Modes 0, 1, 5 and 6 are the ones UnitsFieldViewHolder registers through
                // withUnit.
                val measurement = a as Measurement
                b as Boolean
                val selected = c as Boolean
                owner.setRowTypeSelected(item, selected)
                owner.activity.updateUnitField(item, measurement)
            }
        }
    }
}
