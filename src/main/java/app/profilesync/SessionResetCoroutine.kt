/*
 * Resets the user settings manager and returns whatever the reset yields.
 */
package app.profilesync

import app.valmerel.UserSettingsManager

class SessionResetCoroutine {
    suspend fun run(): Any? {
        return UserSettingsManager.reset()
    }
}
