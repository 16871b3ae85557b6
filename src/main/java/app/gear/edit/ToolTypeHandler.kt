/*
 * Applies a picked tool type to a gear field and sends the updated gear to EditGearActivity under
 * updateOn. The two public constructors differ only in argument order, and that order selects the
 * action. Context-first builds a cutting-tool handler (action 0), and value-first builds a slate
 * handler (action 1). The value must be the matching CuttingToolField or SlateField, or the cast
 * throws.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SlateField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SlateType
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity

class ToolTypeHandler private constructor(
    private val gear: Gear,
    private val value: Any,
    private val context: EditGearActivity,
    private val updateOn: GearFieldDescriber,
    private val action: Int
) : (Any?) -> Unit {

    constructor(context: EditGearActivity, gear: Gear, value: Any, updateOn: GearFieldDescriber): this(gear, value, context, updateOn, 0)
    constructor(value: Any, context: EditGearActivity, gear: Gear, updateOn: GearFieldDescriber): this(gear, value, context, updateOn, 1)

    override fun invoke(type: Any?) {
        // Any action other than 0 is treated as a slate.
        return when (action) {
            0 -> {
                context.updateGear(
                    gear.updateGearField((value as CuttingToolField).copy(type = type as CuttingToolType?)),
                    updateOn
                )
            }
            else -> {
                context.updateGear(
                    gear.updateGearField((value as SlateField).copy(type as SlateType?)),
                    updateOn
                )
            }
        }
    }
}
