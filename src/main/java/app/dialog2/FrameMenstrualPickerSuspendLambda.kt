/*
 * Fills the period pickers' number picker and weeks label from settings metadata. The suspend
 * lambda only forwards to the private extension. When the data map is null nothing is set, not
 * even the change listener. With both bounds present the picker takes the range and optional
 * selection; otherwise the picker and label are hidden.
 */
package app.dialog2

import android.view.View
import android.widget.NumberPicker
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import app.settings.picker.PickerChangeListener
import kotlinx.coroutines.CoroutineScope

private suspend fun PickerDialogContext.frameMenstrualPicker(numberPicker: NumberPicker, minMaxLabel: StyledTextView) {
    logger.logDebug("frameMenstrualPicker: ")
    val metadataMap = settingsRepository.createDataMap(settingsViewModel, metadata, 0) as HashMap<String, Any>?
    if (metadataMap != null) {
        if (metadataMap.containsKey("MINIMUM_VALUE") && metadataMap.containsKey("MAXIMUM_VALUE")) {
            numberPicker.minValue = metadataMap["MINIMUM_VALUE"] as Int
            numberPicker.maxValue = metadataMap["MAXIMUM_VALUE"] as Int
            // The label shows the plural weeks text for the selected value, for instance the
            // singular form for 1, and is blank when no selection is given.
            minMaxLabel.text = if (metadataMap.containsKey("SELECTED_VALUE")) {
                val value = metadataMap["SELECTED_VALUE"] as Int
                logger.logDebug("Got selected value: $value")
                numberPicker.value = value
                context.resources.getQuantityText(R.plurals.IDS_WEEKS, value)
            } else {
                ""
            }
        } else {
            numberPicker.visibility = View.GONE
            minMaxLabel.visibility = View.GONE
        }
        // Attached even when the picker was hidden, so the listener is set whenever a map arrives.
        numberPicker.setOnValueChangedListener(PickerChangeListener(1, minMaxLabel, this))
    }
}

/** The block that the period pickers launch in the context's lifecycle scope to fill the picker. */
internal class FrameMenstrualPickerSuspendLambda(
    private val pickerContext: PickerDialogContext,
    private val numberPicker: NumberPicker,
    private val minMaxLabel: StyledTextView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pickerContext.frameMenstrualPicker(numberPicker, minMaxLabel)
    }
}
