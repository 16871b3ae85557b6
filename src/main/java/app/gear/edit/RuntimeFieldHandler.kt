/*
 * Callback for EditGearActivity that applies a picked duration or a dialog result to the gear,
 * with action choosing the path. Actions 0 and 1 take a count of seconds and convert it to whole
 * minutes. Action 0 writes it to a ScooterField run time and action 1 to a LightField burn time.
 * Any other action hands the gear back unchanged under GearTypeRow.
 */
package app.gear.edit

import android.app.Dialog
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterField
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity

class RuntimeFieldHandler(private val gear: Gear?, private val context: EditGearActivity, private val action: Int) : (Any?) -> Unit {

    /**
     * This constructor fixes action to 2, so it always takes the else branch and reopens GearTypeRow
     * with the unchanged gear.
     */
    constructor(context: EditGearActivity, gear: Gear?) : this(gear, context, 2)

    override fun invoke(param1: Any?) {
        when (action) {
            0 -> {
                // Integer division truncates, so 150 seconds becomes 2 minutes. If the field is
                // not a ScooterField nothing is updated, and a null gear makes the !! throw.
                val runtimeInSec = param1 as Int
                val field = gear!!.field as? ScooterField
                if (field != null) {
                    context.updateGearDefaultClass(
                        gear.updateGearField(field.copy(runTimeMins = (runtimeInSec / 60).toLong())),
                        RunTime::class.java
                    )
                }
            }
            1 -> {
                val runtimeInSec = param1 as Int
                val lightField = gear!!.field as? LightField
                if (lightField != null) {
                    context.updateGearDefaultClass(gear.updateGearField(lightField.copy(burnTimeMins = (runtimeInSec / 60).toLong())), BurnTime::class.java)
                }
            }
            else -> {
                // A null gear skips the update.
                val dialog = param1 as Dialog
                if (gear != null) {
                    context.updateGearDefaultClass(
                        gear,
                        GearTypeRow::class.java
                    )
                }
            }
        }
    }
}
