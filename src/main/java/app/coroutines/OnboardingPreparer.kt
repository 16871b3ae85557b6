package app.coroutines

import app.settings6.SettingsCache
import com.garmin.account.onboarding.networking.OnboardingNetworkHandler
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import provider.SettingsCacheProvider

/**
 * Sets up the settings cache that the onboarding screens share before an onboarding run starts.
 */
object OnboardingPreparer {

    /**
     * Installs a fresh cache on [networkHandler], so a new run does not reuse the settings of an
     * earlier one. [userSettings] seeds it when they are already known; with null they are
     * loaded on first use.
     */
    fun prepare(networkHandler: OnboardingNetworkHandler, userSettings: UserSettingsDto?) {
        SettingsCacheProvider.cache = SettingsCache(networkHandler).also { it.userSettings = userSettings }
    }
}
