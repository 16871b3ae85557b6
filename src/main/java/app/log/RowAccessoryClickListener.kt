/*
 * Handles taps on a settings row's help and remove icons. A tap acts only when the hosting
 * activity is a SettingsBaseActivity whose checkInternet returns true. Help opens the child
 * settings found for the row's extras. Remove clears the row's value: for hydration containers it
 * goes through the attribute handler, otherwise through SettingsBridge.
 */
package app.log

import android.view.View
import androidx.fragment.app.Fragment
import app.settings.bridge.SettingsBridge
import app.settings3.DynamicSettingsInitializer
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class RowAccessoryClickListener(
    private val fragment: Fragment,
    private val listener: SettingsAttributeHandler?,
    private val view: StyledTextView,
    private val settingsViewModel: SettingsViewModel,
    private val transformType: String?,
    private val extras: Map<String, Any>,
) : View.OnClickListener {
    /** The log of the settings screen's row building, which binds this listener. */
    private val logger = DynamicSettingsLogger("SettingsViewController", "")

    override fun onClick(view: View?) {
        val parent = fragment.activity as? SettingsBaseActivity
        if (parent != null && parent.checkInternet()) {
            // Branches on the id of the view given at construction, not on the clicked view
            // parameter, so one listener instance serves exactly one icon.
            when (this.view.id) {
                R.id.imgSettingHelp -> {
                    logger.logbackDebug("setRowAccessoryClickListener: Help clicked.")
                    // When the view model finds no child settings for these extras, the help tap
                    // does nothing.
                    settingsViewModel.getChild(extras)?.let { childSettings ->
                        SettingsBridge.navigateToChildSettings(fragment, settingsViewModel, extras, childSettings)
                    }
                }

                R.id.imgSettingRemove -> {
                    logger.logbackDebug("setRowAccessoryClickListener: Remove clicked.")
                    // A missing handler or transform type falls back to the generic SettingsBridge
                    // update, the same as any non-hydration type.
                    if (listener != null && transformType != null) {
                        logger.logDebug("setDoubleLabelClickListener: Got transform type $transformType")
                        if (transformType == "hydrationContainer") {
                            val emptyList = emptyList<Any>()
                            // Hydration containers are cleared by applying an empty list through
                            // the handler rather than the bridge.
                            listener.applyValue(settingsViewModel , extras , emptyList)
                        } else {
                            SettingsBridge.updateSettingValue(settingsViewModel, extras)
                        }
                    } else {
                        SettingsBridge.updateSettingValue(settingsViewModel, extras)
                    }
                }
            }
        } else if (parent == null) {
            DynamicSettingsInitializer.appTunnel
        }
    }

}
