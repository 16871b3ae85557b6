package app.dialog2

import android.view.View
import android.widget.NumberPicker

class PickerRangeJob(
    private val owner: PickerDialogContext,
    private val viewId: Int,
    private val picker: NumberPicker
) {

    /**
     * Works like PickerBindingJob but has no label. Safe casts turn a non-Int bound or selected
     * value into 0 instead of throwing.
     */
    suspend fun run() {
        owner.logger.logDebug("setup view: viewId=[$viewId]")

        val map = owner.settingsRepository.createDataMap(
            owner.settingsViewModel, owner.metadata, viewId
        ) as HashMap<String, Any>?

        if (map != null) {
            if (map.containsKey("MINIMUM_VALUE") && map.containsKey(
                    "MAXIMUM_VALUE"
                )
            ) {
                picker.minValue = map["MINIMUM_VALUE"] as? Int ?: 0
                picker.maxValue = map["MAXIMUM_VALUE"] as? Int ?: 0
                if (map.containsKey("SELECTED_VALUE")) {
                    picker.value = map["SELECTED_VALUE"] as? Int ?: 0
                }
            } else {
                // Hidden only when a bound key is missing; a null map changes nothing.
                picker.visibility = View.GONE
            }
        }
    }

}
