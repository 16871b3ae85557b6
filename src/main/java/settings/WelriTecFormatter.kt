/*
 * Builds a settings row's display text by translating the formatted value of the view model's
 * WelriTec options. It returns an empty string when the options are missing, or when the
 * translation is missing or empty.
 */
package settings

import android.content.Context
import app.settings2.SettingsRowTransform
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

class WelriTecFormatter(context: Context, type: Int) : SettingsRowTransform(
    context,
    type,
) {
    override fun getDisplayText(settingsViewModel: SettingsViewModel, setting: Map<String, Any?>): String {
        var s = ""
        val pickerOptions = settingsViewModel.getWelriTec(setting)

        pickerOptions?.formattedValue?.let {
            getTranslatedString(it)
        }?.run {
            if (this.isNotEmpty()) {
                s = this
            }
        }
        return s
    }
}
