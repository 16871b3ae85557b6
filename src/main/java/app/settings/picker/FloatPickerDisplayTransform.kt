/*
 * Gives a float-picker settings row its display text: the view model finds the picker in the row's
 * data map, and its formatted value is translated. An empty string comes back when the picker, its
 * formatted value or the translation is missing or empty.
 */
package app.settings.picker

import android.content.Context
import app.accessibility.RtsLogger
import app.settings2.SettingsRowTransform
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

class FloatPickerDisplayTransform(context: Context, settingId: Int) : SettingsRowTransform(context, settingId) {

    /**
     * Returns the localized formattedValue only when it is non-empty. Otherwise it returns "".
     */
    override fun getDisplayText(settingsViewModel: SettingsViewModel, dataModel: Map<String, Any?>): String {
        logger5.logDebug("getDisplayFromDataModel:")
        settingsViewModel.getFloatPicker(dataModel)?.let {
            it.formattedValue?.let {
                    bundle ->
                logger5.logDebug("Received float value $bundle")
                val floatText = getTranslatedString(bundle)
                // An empty translation falls through to the same empty return as a missing value.
                if(floatText.length > 0) {
                    return floatText
                }
            }
        }

        logger5.logDebug("Did not get the formatted value. Frame own float value.")
        return ""
    }

    companion object {
        val logger5 = RtsLogger("FloatPickerTransform")
    }
}
