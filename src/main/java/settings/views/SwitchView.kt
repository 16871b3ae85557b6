/*
 * Inflates a switch row and keeps its title and switch. updateChecked syncs the switch with the
 * handler's formatted value, and SettingsChangeObserver calls it on each data change.
 */
package settings.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import app.settings5.SettingsTransform
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class SwitchView(context: Context, settingsAttr: AttributeSet?):
    BaseSettingsView(context, settingsAttr) {

    val logger = DynamicSettingsLogger("SwitchView", "SWITCH")

    val titleView: StyledTextView
    val switchView: SwitchCompat

    init {
        inflate(context, R.layout.view2_common_settings_switch_row, this)

        titleView = findViewById(R.id.switchViewTitleText)
        switchView = findViewById(R.id.switch_view)
    }

    fun updateChecked(valueResolver: SettingsTransform, viewModel: SettingsViewModel, params: Map<*, *>) {
        // String.toBoolean is true only for "true" in any letter case, so any other text,
        // including an empty result, unchecks the switch.
        val isChecked = valueResolver.formatDisplay(viewModel, params as Map<String, Any>).toBoolean()

        // The switch is written only when its state differs, and each path is logged.
        if (switchView.isChecked != isChecked) {
            logger.logDebug("updateChecked: Checked status is different, setting isChecked")
            switchView.isChecked = isChecked
        } else {
            logger.logDebug("updateChecked: Checked status is same, ignoring")
        }
    }
}
