/*
 * Saves the given user settings through the user settings manager, suspending until done.
 */
package app.profilesync

import app.valmerel.UserSettingsManager
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto

class UserSettingsSaver(private val settings: UserSettingsDto) {
    suspend fun save() {
        UserSettingsManager.save(settings)
    }
}
