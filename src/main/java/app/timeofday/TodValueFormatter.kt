package app.timeofday

import android.content.Context
import app.settings2.SettingsRowTransform
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

class TodValueFormatter(context: Context, type: Int) : SettingsRowTransform(context, type) {

    /**
     * Gets the **TODPickerOptions** for the settings item and returns its translated formatted value.
     * If there is no value available then this method will return an empty String.
     *
     * @param settingsViewModel instance of [SettingsViewModel]
     * @param settingsItem values of the settings item
     */
    override fun getDisplayText(settingsViewModel: SettingsViewModel, settingsItem: Map<String, Any?>): String {
        // Missing picker options, a missing formattedValue or an empty translation all give an
        // empty string. The also block returns from the function in every case.
        settingsViewModel.getTodPicker(settingsItem)?.formattedValue?.run {
            getTranslatedString(this).takeIf { it.isNotEmpty() }
        }.also { return it ?: "" }
    }
}
