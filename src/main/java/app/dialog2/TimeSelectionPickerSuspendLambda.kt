package app.dialog2

import android.view.View
import android.widget.NumberPicker
import kotlinx.coroutines.CoroutineScope

/** Fills one picker of the time dialog from the data map for [viewId] (1 hours, 2 minutes, 3 meridies). */
internal suspend fun TimeSelectionDialog.frameTimePicker(viewId: Int, numberPicker: NumberPicker) {
    logger.logDebug("frameTimePicker: viewId=[$viewId]")
    val metadataMap = settingHandler.createDataMap(settingsViewModel, settingAttributes, viewId) as HashMap<String, Any>? ?: return
    if (metadataMap.containsKey("MINIMUM_VALUE") && metadataMap.containsKey("MAXIMUM_VALUE")) {
        numberPicker.minValue = metadataMap["MINIMUM_VALUE"] as Int
        numberPicker.maxValue = metadataMap["MAXIMUM_VALUE"] as Int
        if (metadataMap.containsKey("POSSIBLE_VALUES")) {
            numberPicker.displayedValues = metadataMap["POSSIBLE_VALUES"] as Array<String>
        }
        if (metadataMap.containsKey("SELECTED_VALUE")) {
            numberPicker.value = metadataMap["SELECTED_VALUE"] as Int
        }
    } else {
        numberPicker.visibility = View.GONE
    }
}

/** The block that the time dialog launches for its hours ([viewId] 1) or minutes (2) picker. */
internal class TimeSelectionPickerSuspendLambda(
    private val timeDialog: TimeSelectionDialog,
    private val viewId: Int,
    private val numberPicker: NumberPicker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        timeDialog.frameTimePicker(viewId, numberPicker)
    }
}
