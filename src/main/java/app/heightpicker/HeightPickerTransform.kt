/*
 * Supplies the height picker row's display text by translating the formatted value that the
 * settings view model holds for that row.
 */
package app.heightpicker

import android.content.Context
import app.accessibility.RtsLogger
import app.settings2.SettingsRowTransform
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

class HeightPickerTransform(context: Context) : SettingsRowTransform(context, 1) {

    override val logger = RtsLogger("HeightPickerTransform")

    override fun getDisplayText(
        settingsViewModel: SettingsViewModel,
        attributeMap: Map<String, Any?>
    ): String {
        // Falls back to an empty string when there is no height picker for these attributes or it
        // has no formatted value.
        return settingsViewModel.getHeightPicker(attributeMap)?.formattedValue?.let {
            getTranslatedString(it)
        } ?: ""
    }
}
