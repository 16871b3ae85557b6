/*
 * Handles check changes on a settings switch by telling touches apart from changes that arrive
 * without a press. A pressed change is applied through the controller only if the device is
 * connected; otherwise the switch is reset from the view model. An unpressed change is applied
 * only when a spoken-feedback accessibility service is enabled; otherwise it is undone the same
 * way.
 */
package app.settings9

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import connection.ConnectionUtils
import app.settings2.SettingsRowTransform

class SwitchCheckedListener(
    val fragment: SettingsDeviceFragment,
    val controller: SettingsRowTransform,
    val viewModel: SettingsViewModel,
    val settingsMap: Map<String, Any?>,
    val switchView: SwitchCompat
) : CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        controller.apply {
            // isPressed is true only while the user touches the switch, so a check set from code
            // takes the else branch.
            if (buttonView.isPressed) {
                if (ConnectionUtils.checkDeviceConnected(fragment)) {
                    logger.logDebug("setOnCheckedChangeListener called when pressed: isChecked=[$isChecked]")
                    setSwitchValue(viewModel, settingsMap, isChecked)
                } else {
                    logger.logDebug("Device Not connected")
                    // Resets the switch from the view model, so it does not show a value that was
                    // never applied.
                    updateSwitchView(switchView, viewModel, settingsMap)
                }
            } else {
                val context = fragment.context
                // A fragment with no context skips the accessibility check and falls through to
                // the reset below.
                if (context != null) {
                    // TalkBack counts as on when accessibility is enabled with a spoken-feedback service
                    val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    if (manager.isEnabled) {
                        val enabledServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
                        if (enabledServices.isNotEmpty()) {
                            logger.logDebug("onChangeListener called without pressing using talkback, isChecked=[$isChecked]")
                            setSwitchValue(viewModel, settingsMap, isChecked)
                            // Leaves the apply block, so the reset after the accessibility check
                            // does not run.
                            return@apply
                        }
                    }
                }
                logger.logDebug("onChangeListener called without pressing, isChecked=[$isChecked]")
                updateSwitchView(switchView, viewModel, settingsMap)
            }
        }
    }
}
