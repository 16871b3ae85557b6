/*
 * Runs a TsbSettingsRefresher for this Tsb inside a coroutineScope and returns its settings, or
 * null when the refresh failed.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import kotlinx.coroutines.coroutineScope

class TsbSettingsLoadTask(private val tsb: Tsb) {
    suspend operator fun invoke(): TsbAppSettings? {
        return coroutineScope { TsbSettingsRefresher(tsb)() }
    }
}
