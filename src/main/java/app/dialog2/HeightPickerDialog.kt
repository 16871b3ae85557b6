package app.dialog2

import android.content.Context
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * State of the two-picker height dialog. The first picker's maximum is [thresholdValue]; while the
 * first picker is at it, the second picker's maximum is [maxAtThreshold], else [maxBelowThreshold].
 */
class HeightPickerDialog {
    var context: Context? = null
    lateinit var attributeHandler: SettingsAttributeHandler
    lateinit var viewModel: SettingsViewModel
    lateinit var settingMap: Map<String, Any>
    lateinit var logger: DynamicSettingsLogger
    var thresholdValue = 0
    var maxAtThreshold = 0
    var maxBelowThreshold = 0
}
