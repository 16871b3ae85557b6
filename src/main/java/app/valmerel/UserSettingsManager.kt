package app.valmerel

import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi

/**
 * Holds the user's settings as last read from or written to the server.
 */
object UserSettingsManager {
    @Volatile
    var userSettings: UserSettingsDto? = null
        private set

    fun cache(settings: UserSettingsDto?) {
        userSettings = settings
    }

    /** Reads the settings from the server again, replacing the held copy. */
    suspend fun reset(): UserSettingsDto? = FetchUserSettingsJob().run()

    /** Writes [settings] to the server and holds them once the server has taken them. */
    suspend fun saveUserSettings(settings: UserSettingsDto) {
        GcUserProfileApi.setUserSettings(settings).await()
        cache(settings)
    }

    suspend fun save(settings: UserSettingsDto) = saveUserSettings(settings)
}
