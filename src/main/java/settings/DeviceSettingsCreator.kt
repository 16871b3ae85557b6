package settings

import android.content.Context

/**
 * Device-side defaults for the geolocation settings (CountrySettingActivity).
 */
object DeviceSettingsCreator {
    /**
     * The region of the device's first configured locale, as an ISO 3166 country code such as
     * "US"; empty when the locale names no region.
     */
    @JvmStatic
    fun getRegion(context: Context): String =
        context.resources.configuration.locales.get(0).country
}
