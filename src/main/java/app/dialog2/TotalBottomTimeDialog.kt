package app.dialog2

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger
import app.util2.LifecycleScopes
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * State of the total bottom time dialog: hours, minutes and seconds, each a picker and a label
 * inside its own wrapper view. The positive button applies the three picker values in that order.
 */
class TotalBottomTimeDialog(
    val context: Context,
    val settingHandler: SettingsAttributeHandler,
    val settingsViewModel: SettingsViewModel,
    val settingAttributes: Map<String, Any>,
) {
    val logger = DynamicSettingsLogger("TotalBottomTimePicker", "TOTAL_BOTTOM_TIME")

    lateinit var hoursView: View
    lateinit var hoursPicker: NumberPicker
    lateinit var hoursTextView: StyledTextView
    lateinit var minutesView: View
    lateinit var minutesPicker: NumberPicker
    lateinit var minutesTextView: StyledTextView
    lateinit var secondsView: View
    lateinit var secondsPicker: NumberPicker
    lateinit var secondsTextView: StyledTextView

    /**
     * Fills [numberPicker] and [label] from the data map for [viewId] (1 hours, 2 minutes, 3
     * seconds). The map is read in the context's lifecycle scope, so the values arrive after this
     * returns.
     */
    fun setupPicker(viewId: Int, numberPicker: NumberPicker, label: StyledTextView) {
        LifecycleScopes.scopeFor(context).launch {
            logger.logDebug("setupPicker: viewId=[$viewId]")
            val metadataMap = settingHandler.createDataMap(settingsViewModel, settingAttributes, viewId) as HashMap<String, Any>?
                ?: return@launch
            if (metadataMap.containsKey("MINIMUM_VALUE") && metadataMap.containsKey("MAXIMUM_VALUE")) {
                numberPicker.minValue = metadataMap["MINIMUM_VALUE"] as Int
                numberPicker.maxValue = metadataMap["MAXIMUM_VALUE"] as Int
                if (metadataMap.containsKey("SELECTED_VALUE")) {
                    numberPicker.value = metadataMap["SELECTED_VALUE"] as Int
                }
            } else {
                numberPicker.visibility = View.GONE
            }
            if (metadataMap.containsKey("LABEL_VALUE")) {
                label.text = metadataMap["LABEL_VALUE"] as String
            }
        }
    }
}
