/*
 * Adapts a settings row for integer input: it shows the setting's localized formatted value and
 * commits new values typed by the user. Committed text is parsed to an Int and handed to the view
 * model as an INTEGER_INPUT row update.
 */
package app.welritec

import android.content.Context
import app.settings2.SettingsRowTransform
import app.ui.actionbar.RowType
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

class IntegerInputPreference(context: Context, preferenceId: Int) :
    SettingsRowTransform(context, preferenceId) {

    /**
     * Returns an empty string when the view model has no integer input, when it has no formatted
     * value, or when the translation is empty.
     */
    override fun getDisplayText(settingsViewModel: SettingsViewModel, settings: Map<String, Any?>): String {
        val integerInput = settingsViewModel.getIntegerInput(settings)
        val formattedValue = integerInput?.formattedValue
        if (formattedValue != null) {
            val displayText = getTranslatedString(formattedValue)
            if (displayText.isNotEmpty()) {
                return displayText
            }
        }

        return ""
    }

    override fun setSwitchValue(settingsViewModel: SettingsViewModel, settings: Map<String, Any?>?, value: Any?) {
        // Without a settings map there is no row id, so nothing is updated.
        val settingsId = settings?.let { SettingsViewModel.getRowId(it) } ?: return
        // A null value is ignored, but text such as "12a" still sends an update, carrying a null
        // Int.
        if ( value != null ) {
            // Text that is not a valid integer is passed on as null
            val intValue : Int? = value.toString().toIntOrNull()
            // The completion callback is empty, so nothing runs after the update.
            settingsViewModel.updateViews(
                context,
                RowType.INTEGER_INPUT,
                settingsId,
                intValue
            ) { }
        }
    }
}
