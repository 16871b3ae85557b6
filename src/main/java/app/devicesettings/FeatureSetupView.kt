package app.devicesettings

import com.garmin.android.apps.dive.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import device.bluetooth.DeviceTransform
import ui.settings.SettingsItemView

/**
 * The row that offers to set up a device feature: an icon, the feature's title and the action
 * text below it.
 */
class FeatureSetupView(context: Context, attrs: AttributeSet?) : SettingsItemView(context, attrs) {
    val iconView: ImageView
    val titleView: TextView
    val actionView: TextView

    init {
        View.inflate(context, R.layout.view_settings_item_feature_setup, this)
        iconView = findViewById(R.id.feature_setup_icon)
        titleView = findViewById(R.id.feature_setup_title)
        actionView = findViewById(R.id.feature_setup_action)
    }

    /** Shows, dims or hides the row for the screen's current state. */
    fun bind(settingsViewModel: SettingsViewModel, viewAttrs: Map<*, *>, transform: DeviceTransform?) {
        @Suppress("UNCHECKED_CAST")
        bindVisibility(settingsViewModel, viewAttrs as Map<String, Any?>, transform)
    }
}
