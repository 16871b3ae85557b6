package provider

import app.settings6.SettingsCache

/**
 * Holds a settings cache shared between onboarding view models; when it is null each view model
 * builds its own on its network handler.
 */
internal object SettingsCacheProvider {
    var cache: SettingsCache? = null
}
