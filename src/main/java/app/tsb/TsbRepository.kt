/*
 * Reads and writes TSB rows through the database DAO, per-unit buoy configs and cached device info
 * through preferences, and a version string from remote config. Buoy configs are kept as one JSON
 * map from unit id to BuoyConfig under a single key, so each save reads, changes and rewrites the
 * whole map.
 */
package app.tsb

import android.content.Context
import app.database3.TsbDataDao
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.flow.Providers
import tsb.TsbSessionMonitor
import app.preferences.PreferencesUtil
import app.handler.MultiRoleHandler
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig
import kotlin.concurrent.withLock
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

object TsbRepository {

    /**
     * The SupervisorJob keeps a failing child coroutine from cancelling the others in this scope.
     */
    val tsbScope = CoroutineScope(SupervisorJob())

    private const val defaultRenrilioEquivalentVersion = "2.3.2"

    private const val buoyConfigKey = "descentS1BuoyConfig"

    private const val descentS1ImageUrlKey = "descentS1ImageUrl"
    private const val descentS1DisplayNameKey = "descentS1DisplayName"

    suspend fun queryTsbList(): List<Tsb> {
        return getTsbDao().queryTsbList()
    }

    fun storeTsbConfig(unitId: Long?, tsbConfig: TsbConfig?) {
        val buoyConfig = tsbConfig?.buoyConfig
        if (unitId != null && buoyConfig != null) {
            saveBuoyConfig(unitId, buoyConfig)
        }

        // The config flow is updated under configLock only while a session is active. The buoy
        // config is saved either way when both unitId and buoyConfig are present.
        if (TsbSessionMonitor.isSessionActive()) {
            TsbSessionMonitor.configLock.withLock {
                TsbSessionMonitor._tsbConfigFlow.value = tsbConfig
            }
        }
    }

    fun saveBuoyConfig(unitId: Long, buoyConfig: BuoyConfig) {

        val buoyConfigMap = loadBuoyConfigs()

        val newBuoyConfigMap = buoyConfigMap.toMutableMap()

        // An existing entry for the same unit is replaced.
        newBuoyConfigMap[unitId] = buoyConfig

        PreferencesUtil.putString(
            buoyConfigKey,
            Providers.json.encodeToString<Map<Long, BuoyConfig>>(newBuoyConfigMap),
            true
        )
    }

    fun getBuoyConfig(unitId: Long) : BuoyConfig? {
        return loadBuoyConfigs()[unitId]
    }

    private fun loadBuoyConfigs() : Map<Long, BuoyConfig> {
        val json = PreferencesUtil.getString(buoyConfigKey, true)
        if (json != null) {
            // Missing or undecodable JSON gives an empty map, so getBuoyConfig then returns null
            // for every unit.
            val buoyConfigMap = try {
                Providers.json.decodeFromString<Map<Long, BuoyConfig>>(json)
            } catch (e: Exception) {
                AppLogger.e("Serialization", "Decode failed. " + e.message)
                null
            }
            if (buoyConfigMap != null) {
                return buoyConfigMap
            }
        }

        return emptyMap()
    }

    suspend fun getDeviceMigrationState(tsbUid: Long) = getTsbDao().getDeviceMigrationState(tsbUid)

    fun getRenrilioEquivalentVersion(): String {
        val remoteConfigRawValue =
            DiveUtil.getRemoteConfigString("renrilio_equivalent_version")

        var renrilioEquivalentVersionMap: Map<String, String>? = null
        try {
            val decodedMap = try {
                Providers.json.decodeFromString<Map<String, String>?>(remoteConfigRawValue)
            } catch (e: Exception) {
                AppLogger.e("Serialization", "Decode failed. " + e.message)
                null
            }
            // A failed decode and a JSON null both end up as an empty map here.
            renrilioEquivalentVersionMap = decodedMap ?: emptyMap()
        } catch (e: Exception) {
            AppLogger.e("RemoteConfigManager", "Failed to serialize renrilio equivalent versions.", e)
        }

        // The lookup key is the default version itself. If the remote map has an entry for it,
        // that value is returned; otherwise the default string is returned.
        return renrilioEquivalentVersionMap?.get(defaultRenrilioEquivalentVersion)
            ?: defaultRenrilioEquivalentVersion
    }

    suspend fun getCurrentTsb(): Tsb? {
        // The in-memory connected TSB takes precedence over stored rows.
        return TsbConnectionManager.connectedTsbState.value ?: queryTsbList().firstOrNull()
    }

    fun showLowBatteryDialog(context: Context, tsb: Tsb): Boolean {
        val buoyConfig = getBuoyConfig(tsb.unitId)
        val batteryPercent = buoyConfig?.userVisibleBatteryState

        // A missing config or battery state returns false. A state of 1 or less constructs a
        // MultiRoleHandler with the low-battery title and message and returns true.
        if (batteryPercent != null && batteryPercent <= 1) {
            MultiRoleHandler(
                context,
                null,
                context.getString(R.string.components_battery_title_low),
                context.getString(R.string.components_battery_specific_message, "Descent S1"),
            )

            return true
        }

        return false
    }

    fun toBatteryPercent(batteryState: Int?): Int? {
        return batteryState?.let { state ->
            // Piecewise linear mapping of the reported battery state to a percentage
            when {
                // Worked values: state 10 gives 1, and state 15 gives 2 + 4 × 0.8888889 ≈ 5.56,
                // rounded to 6. State 20 gives 10, state 21 gives 11, and state 100 gives 11 + 79
                // × 1.1265823 ≈ 100. Null input returns null.
                state <= 10 -> 1
                state <= 20 -> (2 + ((state - 11f) * 0.8888889f)).roundToInt()
                else -> (11 + ((state - 21f) * 1.1265823f)).roundToInt()
            }
        }
    }

    fun getTsbDao(): TsbDataDao {
        return DiveDatabase.getInstance().getDiveDetailDao()
    }

    suspend fun getDescentS1Info(shouldCache: Boolean) : TsbDeviceInfo? {

        val displayName: String? = PreferencesUtil.getString(descentS1DisplayNameKey, true)
        val imageUrl: String? = PreferencesUtil.getString(descentS1ImageUrlKey, true)

        // The cache counts only when both the name and the image URL are non-empty.
        val cachedData = if (!displayName.isNullOrEmpty() && !imageUrl.isNullOrEmpty()) {
            TsbDeviceInfo(displayName, imageUrl)
        } else {
            null
        }

        // With shouldCache false, a complete cache is returned without fetching.
        if (!shouldCache && cachedData != null) {
            return cachedData
        }

        // A fetch that finds no device leaves the cached info in place.
        return DescentS1DeviceFetchTask(cachedData).run() ?: cachedData
    }

    fun cacheDescentS1Assets(cloudS1Info: TsbDeviceInfo) {
        val context = DiveApp.getAppContext()
        val url = cloudS1Info.imageUrl
        // Glide preloads the image, and the name and URL are then stored as the cached pair that
        // getDescentS1Info reads.
        Glide.with(context).load(url).preload()

        PreferencesUtil.putString(descentS1DisplayNameKey, cloudS1Info.displayName, true)
        PreferencesUtil.putString(descentS1ImageUrlKey, url, true)
    }

    suspend fun saveTsbData(tsb: Tsb) {
        getTsbDao().saveTsbData(tsb)

        TsbConnectionManager.stateLock.withLock {
            // The database write happens regardless. Under stateLock, connectedTsbState changes
            // only if this unit is the connected one, so data for another unit is stored but not
            // published.
            if (TsbConnectionManager.isConnectedToUnit(tsb.unitId)) {
                TsbConnectionManager.connectedTsbState.value = tsb
            }
        }
    }
}
