/*
 * Handles the work after a TSB connects. It reads the unit's app settings, and if the unit is
 * already stored, it saves the unit either unchanged or with fetched updates. It then stores the
 * unit's buoy config and, separately, reports the renrilio version of a second unit. The per-unit
 * map of last background update times lives in preferences and is read and rewritten under
 * TsbConnectionManager.updateLock. Failures before the version report are logged, not rethrown.
 */
package app.tsb

import app.adapters.AppHelpers
import app.dive.util3.AppLogger
import app.preferences.PreferencesUtil
import app.flow.Providers
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

class TsbConnectionUpdate(

    private val tsb: Tsb,
    private val forceUpdate: Boolean,
    private val renrilioTsb: Tsb
) {
    suspend operator fun invoke(scope: CoroutineScope) {
            try {
                // The wifi status call runs first but its result is discarded; the let only orders
                // it before the app settings request.
                val tsbAppSettings: TsbAppSettings? =
                    TsbConnectionManager.getWifiStatus(tsb, false)
                        .let { TsbConnectionManager.getAppSettings(tsb, false) }
                val tsbList: List<Tsb> = TsbRepository.queryTsbList()
                // Only units already in the repository get an update check and a save; other units
                // go straight to the config step.
                if (tsbList.any { it.unitId == tsb.unitId }) {
                    val currentDateTime = DateTime.now()
                    val hasLastUpdatedToday = TsbConnectionManager.updateLock.withLock {
                        val lastUpdateTime: DateTime? = TsbConnectionManager.readLastBackgroundUpdate()[tsb.unitId]
                        // Dates are compared, not times. A last update at 23:00 yesterday is
                        // before today and does not count, while any time today counts.
                        lastUpdateTime != null &&
                                !lastUpdateTime.toLocalDate().isBefore(currentDateTime.toLocalDate())
                    }
                    // The background update is skipped when auto updates are off or, unless forced,
                    // it already ran today
                    val shouldSkipUpdate =
                        (tsbAppSettings?.enableAutoSwUpdates) != true ||
                                !forceUpdate && (
                                TsbNavigator.tsbChecked ||
                                hasLastUpdatedToday)
                    val updatedTsb: Tsb
                    // Null settings count as auto updates off, so the stored unit is kept as is.
                    if (shouldSkipUpdate) {
                        updatedTsb = tsb
                    } else {
                        // A result that is not a Tsb throws here, and the catch below logs it
                        // before anything is saved.
                        updatedTsb = TsbUpdateManager.getUpdatesForUnit(AppHelpers.getAppContext(), tsb) as Tsb
                        // Under the lock, the map is re-read and this unit's entry is replaced.
                        // This keeps entries written for other units since the earlier read, and
                        // the date is recorded only after getUpdatesForUnit returned.
                        TsbConnectionManager.updateLock.withLock {
                            val updatedMap: Map<Long, DateTime> =
                                TsbConnectionManager.readLastBackgroundUpdate()
                                    .plus(Pair(tsb.unitId, currentDateTime))
                            PreferencesUtil.putStringPreference(
                                "TSBConnectionManager_lastBackgroundUpdate",
                                Providers.json.encodeToString(TsbConnectionManager.lastBackgroundUpdateSerializer, updatedMap),
                                true
                            )
                        }
                    }
                    TsbRepository.saveTsbData(updatedTsb)
                }
                // The config is fetched whether or not the unit was stored, but it is skipped when
                // any earlier step threw.
                val tsbConfig: TsbConfig = TsbApi.getConfig(tsb)
                val buoyConfig: BuoyConfig? = tsbConfig.buoyConfig
                if (buoyConfig != null) {
                    TsbRepository.saveBuoyConfig(tsb.unitId, buoyConfig)
                }
            } catch (e: Exception) {
                AppLogger.error("TSBConnectionManager", "Failed to fetch or update TSB info after connection", e)
            }
            // Separate try so the renrilio version is still reported when the update or config
            // steps failed.
            try {
                TsbApi.reportRenrilioVersion(renrilioTsb)
            } catch (e: Exception) {
                AppLogger.warn("TSBConnectionManager", "Failed to report renrilio version", e)
            }
            return
    }
}
