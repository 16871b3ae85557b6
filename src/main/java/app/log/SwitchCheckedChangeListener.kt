/*
 * Forwards a settings switch toggle only when the user pressed it. Any other change resets the
 * switch to the view model's stored state. The two notification switches are skipped entirely.
 */
package app.log

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.settings5.SettingsTransform
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class SwitchCheckedChangeListener(
    private val switchView: SwitchCompat,
    private val listener: SettingsTransform,
    private val settingsViewModel: SettingsViewModel,
    private val extras: Map<String, Any>,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (switchView.id != R.id.settingINBewareNotification && switchView.id != R.id.settingINCallingNotification) {
            if (buttonView.isPressed) {
                listener.logger.logDebug("setOnCheckedChangeListener called when pressed: isChecked=[$isChecked]")
                listener.applyValue(settingsViewModel, extras, isChecked)
            } else {
                listener.logger.logDebug("onChangeListener called without pressing, isChecked=[$isChecked]")
                // A null stored state counts as unchecked. Assigning isChecked can fire this
                // listener again, but that call is also unpressed and writes the same value, so it
                // settles.
                switchView.isChecked = settingsViewModel.isChecked(extras) ?: false
            }
        }
    }
}
