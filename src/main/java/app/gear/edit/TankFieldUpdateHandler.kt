/*
 * Applies a picked value to a tank gear's TankField and pushes the result to EditGearActivity
 * under updateOn, with action choosing the field. Actions 0 and 2 set the last visual inspection
 * date or the last hydro service date and clamp a future date to now. When the matching next date
 * is unset, they fill it one or five years later and report that first through
 * updateGearDefaultClass. Actions 1 and 3 set the next dates directly. Any other action sets the
 * tank size and unit from a TankSize. A null tankField produces a null field, which is passed to
 * updateGearField.
 */
package app.gear.edit

import app.dive.request.TankSize
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import org.joda.time.DateTime

class TankFieldUpdateHandler(private val tankField: TankField?, private val context: EditGearActivity, private val gear: Gear, private val updateOn: GearFieldDescriber, private val action: Int): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val registerDate = value as DateTime?
                // Do not allow users register a future date to Tank
                val reg = if (registerDate?.isAfterNow == true) DateTime.now() else registerDate
                val registerDateTank = tankField?.copy(
                    lastVisualInspectionDate = reg
                )
                // The check reads the original tankField, so an existing next date is kept. A null
                // reg never fills it. Example: reg set to a date with no next date gives a next
                // inspection exactly one year after reg.
                val returnTank = if (reg != null && tankField?.nextVisualInspectionDate == null) {
                    val nextVi = reg.plusYears(1)
                    val nextViTankField = registerDateTank?.copy(
                        nextVisualInspectionDate = nextVi
                    )
                    // Reported separately under NextVisualServiceDate before the full updateGear
                    // call below.
                    context.updateGearDefaultClass(
                        gear.updateGearField(nextViTankField),
                        NextVisualServiceDate::class.java
                    )
                    nextViTankField
                } else {
                    registerDateTank
                }
                context.updateGear(
                    gear.updateGearField(returnTank),
                    updateOn
                )
            }
            1 -> {
                val viDate = value as DateTime?
                val tank = tankField?.copy(
                    nextVisualInspectionDate = viDate
                )

                context.updateGear(
                    gear.updateGearField(tank),
                    updateOn
                )
            }
            2 -> {
                val registerDate1 = value as DateTime?
                // Do not allow users register a future date to Tank
                val reg1 = if (registerDate1?.isAfterNow == true) DateTime.now() else registerDate1
                val registerDateTank = tankField?.copy(
                    lastHydroServiceDate = reg1
                )
                // Same rule as action 0 but with a five-year interval: a hydro date with no next
                // date gives a next date five years later.
                val returnGear = if (reg1 != null && tankField?.nextHydroServiceDate == null) {
                    val nextHs = reg1.plusYears(5)
                    val nextHsTankField = registerDateTank?.copy(
                        nextHydroServiceDate = nextHs
                    )
                    context.updateGearDefaultClass(
                        gear.updateGearField(nextHsTankField),
                        NextHydroServiceDate::class.java
                    )
                    nextHsTankField
                } else {
                    registerDateTank
                }
                context.updateGear(
                    gear.updateGearField(returnGear),
                    updateOn
                )
            }
            3 -> {
                val hsDate = value as DateTime?
                val hs = tankField?.copy(
                    nextHydroServiceDate = hsDate
                )
                context.updateGear(
                    gear.updateGearField(hs),
                    updateOn
                )
            }
            else -> {
                // The value must be a non-null TankSize or the cast throws.
                val size = value as TankSize
                val tank = tankField?.copy(
                    tankSize = size.tankSize,
                    tankSizeUnit = size.tankSizeUnit
                )
                context.updateGear(
                    gear.updateGearField(tank),
                    updateOn
                )
            }
        }
    }
}
