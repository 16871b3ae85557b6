package app.dialog2

import android.view.View
import dialog.DialogCallbackHolder
import kotlinx.coroutines.CoroutineScope

private suspend fun DialogCallbackHolder.frameIntensityZonePicker() {
    logger.logDebug("frameIntensityZonePicker: ")
    val picker = numberPicker ?: return
    val metadataMap = attributeHandler.createDataMap(viewModel, settingMap, 0) as HashMap<String, Any>? ?: return
    if (metadataMap.containsKey("MINIMUM_VALUE") && metadataMap.containsKey("MAXIMUM_VALUE")) {
        picker.minValue = metadataMap["MINIMUM_VALUE"] as Int
        picker.maxValue = metadataMap["MAXIMUM_VALUE"] as Int
        // One zone label for each value from the minimum to the maximum.
        picker.displayedValues = metadataMap["POSSIBLE_VALUES"] as? Array<String>
        if (metadataMap.containsKey("SELECTED_VALUE")) {
            picker.value = metadataMap["SELECTED_VALUE"] as Int
        }
    } else {
        picker.visibility = View.GONE
    }
}

/** The block that the intensity zone dialog launches to fill the holder's picker. */
internal class IntensityZonePickerSuspendLambda(
    private val holder: DialogCallbackHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.frameIntensityZonePicker()
    }
}
