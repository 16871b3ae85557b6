/*
 * Device settings options built on BaseSettingsOptions. Construction resolves three string
 * resources from the context, and update accepts a values map but changes nothing.
 */
package app.device.settings

import android.content.Context
import app.device.context.AbstractDeviceContext
import app.options.BaseSettingsOptions
import com.garmin.android.apps.dive.R

/**
 * Settings options for a device
 */
class DeviceSettingsOptions(private val abstractContext: Context, private val deviceContext: AbstractDeviceContext) : BaseSettingsOptions(
    abstractContext
) {

    init {
        // getString throws if a resource id cannot be resolved, so a missing string fails at
        // construction.
        abstractContext.getString(R.string.device)
        abstractContext.getString(R.string.remove)
        abstractContext.getString(R.string.settings_cancel)
    }

    override fun update(values: Map<*, *>) {

    }
}
