/*
 * Settings row that inflates device_image_layout into itself and exposes its setting_item_icon
 * view as imageView for callers to fill.
 */
package app.devicesettings

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import ui.settings.SettingsItemView

/**
 * UI for device icon
 */
internal class DeviceImageView(context: Context) : SettingsItemView(context, null) {

    val imageView: AppCompatImageView

    init {
        inflate(context, R.layout.device_image_layout, this)
        imageView = findViewById(R.id.setting_item_icon)
    }
}
