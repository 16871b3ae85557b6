/*
 * Fills one of the two pickers of a height picker dialog from the metadata for its view id and
 * records the limits the dialog keeps between them. Picker 1 stores its maximum as thresholdValue.
 * Picker 2 stores it as maxBelowThreshold and also sets maxAtThreshold. Nothing changes when the
 * data map is null, and a picker lacking either bound is hidden.
 */
package app.dialog2

import android.view.View
import android.widget.NumberPicker
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import kotlinx.coroutines.CoroutineScope

private suspend fun HeightPickerDialog.frameHeightPicker(
    viewId: Int,
    numberPicker: NumberPicker,
    minMaxLabel: StyledTextView
) {
    logger.logDebug("frameHeightPicker: viewId=[$viewId]")
    val metadataMap = attributeHandler.createDataMap(viewModel, settingMap, viewId) as HashMap<String, Any>?
    if (metadataMap != null) {
        if (metadataMap.containsKey("MINIMUM_VALUE") && metadataMap.containsKey("MAXIMUM_VALUE")) {
            // The minimum and maximum are set before the selected value, so the picker does not
            // clamp the selection against its old range.
            numberPicker.minValue = metadataMap["MINIMUM_VALUE"] as Int
            val max = metadataMap["MAXIMUM_VALUE"] as Int
            if (viewId == 1) {
                thresholdValue = max
            } else {
                maxBelowThreshold = max
            }
            numberPicker.maxValue = max

            if (metadataMap.containsKey("SELECTED_VALUE")) {
                numberPicker.value = metadataMap["SELECTED_VALUE"] as Int
            }
            // Only the second picker records maxAtThreshold, falling back to maxBelowThreshold when no
            // dependency limit is given.
            if (viewId == 2) {
                // maxBelowThreshold was set just above, so without a dependency limit both hold
                // this picker's maximum, for example 11 and 11.
                maxAtThreshold = when {
                    metadataMap.containsKey("MAXIMUM_VALUE_FOR_DEPENDENCY") -> metadataMap["MAXIMUM_VALUE_FOR_DEPENDENCY"] as Int
                    else -> maxBelowThreshold
                }
            }
        } else {
            numberPicker.visibility = View.GONE
        }
        // The label is read whether or not the bounds were present.
        if (metadataMap.containsKey("LABEL_VALUE")) {
            minMaxLabel.text = metadataMap["LABEL_VALUE"] as String
        }
    }
}

/** The block that the height picker launches for each of its two pickers ([viewId] 1 or 2) to fill it. */
internal class FrameHeightPickerSuspendLambda(
    private val heightPicker: HeightPickerDialog,
    private val viewId: Int,
    private val numberPicker: NumberPicker,
    private val minMaxLabel: StyledTextView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        heightPicker.frameHeightPicker(viewId, numberPicker, minMaxLabel)
    }
}
