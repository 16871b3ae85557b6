/*
 * Holds the context, repository, view model and metadata that the picker jobs share. The
 * constructor's kind picks the logger name and tag. loadPopupTitle works out the dialog title.
 */
package app.dialog2

import android.content.Context
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class PickerDialogContext(
    val context: Context,
    val settingsRepository: SettingsAttributeHandler,
    val settingsViewModel: SettingsViewModel,
    val metadata: Map<String, Any>,
    kind: Int,
) {
    /**
     * Any kind other than 1, 2 or 3, including 0, gets the CriticalSwimSpeedPicker logger.
     */
    val logger = when (kind) {
        2 -> DynamicSettingsLogger("MenstrualCyclePicker", "MCT")
        3 -> DynamicSettingsLogger("WeightPicker", "WEIGHT")
        1 -> DynamicSettingsLogger("DatePicker", "")
        else -> DynamicSettingsLogger("CriticalSwimSpeedPicker", "CRITICAL_SWIM_SPEED")
    }

    /**
     * Starts with the repository's title and replaces it with POPUP_TITLE_VALUE from the view-id-4
     * data map only when that value is a String. A missing map, a missing key or a non-string
     * value keeps the first title.
     */
    suspend fun loadPopupTitle(): String {
        var titleText: String = settingsRepository.getTitle(settingsViewModel, metadata)

        val map = settingsRepository.createDataMap(settingsViewModel, metadata, 4) as? Map<*, *>

        if (map != null) {
            if (map.containsKey("POPUP_TITLE_VALUE")) {
                titleText = map["POPUP_TITLE_VALUE"] as? String ?: titleText
            }
        }

        return titleText
    }

}
