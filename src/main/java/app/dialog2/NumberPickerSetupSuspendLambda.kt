/*
 * Fills the number picker dialog's picker and label from settings metadata at view id 1 and stores
 * the map of display values on the holder. The lambda class forwards to the private extension,
 * which does nothing when the map is null.
 */
package app.dialog2

import android.widget.NumberPicker
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import dialog.DialogCallbackHolder
import kotlinx.coroutines.CoroutineScope

private suspend fun DialogCallbackHolder.numberPickerSetup(label: StyledTextView, numberPicker: NumberPicker) {
    val metadataMap = attributeHandler.createDataMap(viewModel, settingMap, 1) as HashMap<String, Any>?
    metadataMap?.let { map ->
        logger.logDebug("Received metadataMap: \n$map")
        // The positive button applies the value stored under the selected display entry.
        displayValueMap = map["DATA_DISPLAY_VALUE_MAP"] as? Map<String, *>
        // Minimum, maximum and selected value are cast without checks, so a missing one throws.
        // NumberPicker requires displayedValues to have at least one label per value in the range.
        // Wrapping is turned off last because setting the bounds recomputes it.
        numberPicker.run {
            minValue = map["MINIMUM_VALUE"] as Int
            maxValue = map["MAXIMUM_VALUE"] as Int
            value = map["SELECTED_VALUE"] as Int
            displayedValues = map["POSSIBLE_VALUES"] as? Array<String>
            wrapSelectorWheel = false
        }
        if (map.containsKey("LABEL_VALUE")) {
            label.text = map["LABEL_VALUE"] as String
        }
    }
}

/** The block that the number picker dialog launches to fill its picker and label. */
internal class NumberPickerSetupSuspendLambda(
    private val holder: DialogCallbackHolder,
    private val label: StyledTextView,
    private val numberPicker: NumberPicker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.numberPickerSetup(label, numberPicker)
    }
}
