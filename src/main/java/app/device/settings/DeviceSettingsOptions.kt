package app.device.settings

import android.content.Context
import app.device.context.AbstractDeviceContext
import app.options.BaseSettingsOptions

/**
 * Settings options for a device
 */
class DeviceSettingsOptions(private val abstractContext: Context, private val deviceContext: AbstractDeviceContext) : BaseSettingsOptions(
    abstractContext
) {

    /**
     * The three strings are resolved and discarded. A missing resource throws
     * Resources.NotFoundException at construction.
     */
    init {
        abstractContext.getString(2131952431)
        abstractContext.getString(2131953465)
        abstractContext.getString(2131953454)
    }

    /**
     * Incoming values are ignored.
     */
    override fun update(values: Map<*, *>) {

    }
}
