/*
 * Fills one NumberPicker and its label from the settings data map for a given view id. run reads
 * the map through the owner's repository, view model and metadata. It sets the picker's range and
 * optional selected value, or hides the picker if either bound is missing. If LABEL_VALUE is
 * present, its text goes to the label. A null map leaves both views unchanged.
 */
package app.dialog2

import android.view.View
import android.widget.NumberPicker
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

class PickerBindingJob(
    private val owner: PickerDialogContext,
    private val viewId: Int,
    private val picker: NumberPicker,
    private val view: StyledTextView
) {
    suspend fun run() {
        owner.logger.logDebug("frameWeightPicker: viewId=[$viewId]")

        val map = owner.settingsRepository.createDataMap(
            owner.settingsViewModel, owner.metadata, viewId
        ) as HashMap<String, Any>?

        if (map != null) {
            if (map.containsKey("MINIMUM_VALUE") && map.containsKey(
                    "MAXIMUM_VALUE"
                )
            ) {
                // The hard casts throw ClassCastException if a bound is not an Int. The value is
                // set after both bounds, so it is checked against the new range.
                picker.minValue = map["MINIMUM_VALUE"] as Int
                picker.maxValue = map["MAXIMUM_VALUE"] as Int
                if (map.containsKey("SELECTED_VALUE")) {
                    val x = map["SELECTED_VALUE"] as Int
                    picker.value = x
                }
            } else {
                picker.visibility = View.GONE
            }
            if (map.containsKey("LABEL_VALUE")) {
                // Runs whether or not the picker was hidden above.
                view.text = map["LABEL_VALUE"] as String
            }
        }
    }
}
