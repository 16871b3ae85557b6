package settings.views

import android.view.View
import androidx.lifecycle.Observer
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import app.settings5.SettingsAttributeHandler

/**
 * Rebinds a [SettingRowView]'s title, subtitle and remove action whenever the observed settings change.
 *
 * @param[showValue]: Whether the remove action may be shown for a value
 */
class SettingValueObserver(
    private val view: SettingRowView,
    private val settingsViewModel: SettingsViewModel,
    private val viewAttrs: Map<*, *>,
    private val valueFormatter: SettingsAttributeHandler,
    private val showValue: Boolean
) : Observer<Any?> {
    /**
     * The argument is ignored; every value is re-read from the view model.
     */
    override fun onChanged(settingsAttrs: Any?) {
        // Base bind runs first, setting visibility and enabled state before the texts are filled.
        this.view.bind(this.settingsViewModel, this.viewAttrs, this.valueFormatter)

        this.view.titleTextView.text = this.valueFormatter.getTitle(this.settingsViewModel, this.viewAttrs as Map<String, Any>)

        val enabled = this.settingsViewModel.isViewEnabled(this.viewAttrs as Map<String, Any?>)

        with(view.removeTextView) {
            this.isEnabled = enabled
        }

        val subtitle = this.valueFormatter.formatDisplay(this.settingsViewModel, this.viewAttrs as Map<String, Any>)

        // A null subtitle is shown as empty text.
        this.view.subtitleTextView.text = subtitle ?: ""
        this.view.removeTextView.visibility = setShowValue(showValue, subtitle)
    }

    /**
     * Visible only when values are shown and the value is neither empty nor "--".
     */
    private fun setShowValue(showValue: Boolean, value: String?): Int {
        // The receiver is View.GONE, so `this` below returns GONE. For example, showValue true
        // with "--" gives GONE.
        with (View.GONE) {
            if (showValue && !value.isNullOrEmpty() && value != "--") {
                return View.VISIBLE
            } else return this
        }
    }
}
