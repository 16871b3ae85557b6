package dialog

import android.content.Context
import android.widget.NumberPicker
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * State of one settings picker dialog (kind 8: hydration, 9: intensity zone, 10: number picker):
 * the setting it edits, the picker it shows and, where the setting lists them, the labels of the
 * picker's values.
 */
class DialogCallbackHolder(
    val context: Context,
    val attributeHandler: SettingsAttributeHandler,
    val viewModel: SettingsViewModel,
    val settingMap: Map<String, Any>,
    kind: Int,
) {
    val logger = when (kind) {
        8 -> DynamicSettingsLogger("HydrationPicker", "HYDRATION")
        9 -> DynamicSettingsLogger("IntensityZonePicker", "INTENSITY_ZONE")
        else -> DynamicSettingsLogger("NumberPicker", "")
    }

    var numberPicker: NumberPicker? = null

    /** The labels shown for the picker's values, from the setting's POSSIBLE_VALUES. */
    var possibleValues: Array<String>? = null

    /** The number picker's display texts, in picker order, each mapped to the value it stands for. */
    var displayValueMap: Map<String, *>? = null
}
