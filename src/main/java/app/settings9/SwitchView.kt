/*
 * A settings row holding an icon, a title, a subtitle and a switch, inflated into itself when
 * constructed. updateChecked reads the stored value from the view model and changes the switch
 * only when it differs from what is shown.
 */
package app.settings9

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.realtimesettings.R
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import app.accessibility.RtsLogger
import app.settings2.SettingsRowTransform
import ui.settings.SettingsItemView

class SwitchView(context: Context, attrs: AttributeSet?) : SettingsItemView(context, attrs) {

    /**
     * This init block must stay above the view properties. Kotlin runs initializers in order, so
     * the layout has to be inflated before findViewById looks up its children.
     */
    init {
        View.inflate(context, R.layout.switch_settings_view, this)
    }

    internal val rowContainer: ConstraintLayout = this.findViewById(R.id.rowContainer)
    internal val iconView: AppCompatImageView = this.findViewById(R.id.icon)
    internal val titleView: StyledTextView = this.findViewById(R.id.title)
    internal val subtitleView: StyledTextView = this.findViewById(R.id.subtitle)
    internal val switchView: SwitchCompat = this.findViewById(R.id.switchButton)
    val logger = RtsLogger("SwitchView")

    fun getRowContainerView(): ConstraintLayout {
        return rowContainer
    }

    fun getSwitchView(): SwitchCompat {
        return switchView
    }

    fun updateChecked(
        controller: SettingsRowTransform,
        viewModel: SettingsViewModel,
        settingsMap: Map<*, *>
    ) {
        @Suppress("UNCHECKED_CAST")
        val isSwitchChecked = viewModel.getSwitch(settingsMap as Map<String, Any?>).toString().toBoolean()
        // Sets the switch only when the stored value differs from the shown one, and logs which
        // case applied.
        if (switchView.isChecked != isSwitchChecked) {
            logger.logDebug("updateChecked: Checked status is different, setting isChecked")
            switchView.isChecked = isSwitchChecked
        } else {
            logger.logDebug("updateChecked: Checked status is same, ignoring")
        }
    }
}
