/*
 * Fetches app settings for one Tsb from TsbApi and mirrors the outcome in TsbConnectionManager's
 * per-unit settings map. Success stores the settings under the unit id and returns them. Any
 * exception removes that entry and returns null. In both cases settingsRequest is cleared at the
 * end.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import kotlin.concurrent.withLock
import kotlinx.coroutines.sync.withLock

class TsbSettingsRefresher(private val tsb: Tsb) {
    suspend operator fun invoke(): TsbAppSettings? {
        return try {
            TsbApi.getAppSettings(tsb).also { tsbAppSettings ->
                TsbConnectionManager.settingsLock.withLock {
                    // The map is copied, edited and assigned back while settingsLock is held, so
                    // appSettings receives a new map rather than a mutated one.
                    val settings = TsbConnectionManager.appSettings.value.toMutableMap()
                    settings[tsb.unitId] = tsbAppSettings
                    TsbConnectionManager.appSettings.value = settings
                }
            }
        } catch (e: Exception) {
            TsbConnectionManager.settingsLock.withLock {
                val settings = TsbConnectionManager.appSettings.value.toMutableMap()
                settings.remove(tsb.unitId)
                TsbConnectionManager.appSettings.value = settings
            }
            null
        } finally {
            // Clearing settingsRequest under connectMutex in finally resets it whether the fetch
            // succeeded or threw.
            TsbConnectionManager.connectMutex.withLock {
                TsbConnectionManager.settingsRequest = null
            }
        }
    }
}
