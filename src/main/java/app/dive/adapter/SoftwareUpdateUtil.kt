/*
 * Finds and caches the pending software update for each device unit. findSoftwareUpdate holds
 * downloadMutex while it reuses or starts one queue request per unit; that request refreshes the
 * server-side download queue, runs a TimestampFetchJob and parses the returned JSON into a
 * MessageListResponse. The chosen update message is published through the unit's flow from
 * getUnitLock, which clearDownloadQueueCache empties again along with cachedDataByUnit.
 * Preferences hold the phased-rollout flag and the banner display date.
 */
package app.dive.adapter

import app.dive.util3.AppLogger
import app.galmerel.DiveGdiProxy
import com.garmin.android.apps.dive.R
import app.database2.DiveDatabaseAccess
import com.garmin.android.apps.dive.network.CachedData
import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi
import com.garmin.android.apps.dive.services.Capability
import com.garmin.device.pairing.devices.DeviceInfoDTO
import android.widget.TextView
import app.preferences.PreferencesUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import messages.Message2
import messages.MessageListResponse
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import app.sync2.TimestampFetchJob
import devicesync2.SyncSettingsStore
import app.devicesync2.DeviceSyncManager
import app.valmerel.TransmitterEventReceiver
import sync.SyncInitializer
import org.joda.time.DateTime
import org.json.JSONObject
import java.text.NumberFormat
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

object SoftwareUpdateUtil {

    val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Entries are only added, through getUnitLock; clearing a unit sets its flow's value to null
     * instead of removing the entry.
     */
    private val unitCache: ConcurrentHashMap<Long, MutableStateFlow<Message2?>> = ConcurrentHashMap()

    /**
     * Guards cachedDataByUnit, a plain LinkedHashMap, and every access to that map in this code
     * happens under this lock.
     */
    internal val downloadMutex = Mutex()

    // Download queue request per unit, shared by concurrent callers
    internal val cachedDataByUnit = LinkedHashMap<Long, CachedData<Deferred<MessageListResponse>>>()

    private val bypassPhasedRollout: Boolean
        get() = PreferencesUtil.getBooleanPreference("bypassPhasedRolloutKey", true) ?: false

    @JvmStatic
    fun setBannerDisplayDate(dateTime: DateTime?) {
        // A null date removes the stored one.
        val millis = dateTime?.millis
        if (millis == null) {
            PreferencesUtil.removePreference("softwareBannerDisplayDate", true)
        } else {
            PreferencesUtil.putLongPreference("softwareBannerDisplayDate", millis, true)
        }
    }

    @JvmStatic
    fun bindUpdateCount(view: TextView) {
        val count = 1
        val formattedCount = NumberFormat.getIntegerInstance().format(count)
        view.text = formattedCount
        // The same formatted count goes into the accessibility text, so screen readers announce
        // the number that is shown.
        view.contentDescription = view.context.getString(R.string.ds_options_menu_count_description, formattedCount)
    }

    // State flow holding the pending software update for a unit
    @JvmStatic
    fun getUnitLock(unitId: Long): MutableStateFlow<Message2?> {
        // If two callers race, putIfAbsent hands the loser the flow that the winner stored, so
        // each unit keeps a single flow.
        var result = unitCache[unitId]
        if (result == null) {
            result = MutableStateFlow<Message2?>(null)
            unitCache.putIfAbsent(unitId, result)?.let { existing ->
                return existing
            }
        }
        return result
    }

    init {
        // Runs once, on first access to this object.
        DeviceSyncManager.registerReceiver3(TransmitterEventReceiver(3))
    }

    @JvmStatic
    suspend fun refreshSoftwareUpdateByUnitId(unitId: Long) {
        // Without a stored device or its XML, only the unit id is sent; otherwise the XML and the
        // device's delta-update capability go with it.
        val device = DiveDatabaseAccess.getInstance().getReadinessDao().getAll().firstOrNull { it.unitID == unitId }
        val garminXml = device?.garminXml
        if (device == null || garminXml == null) {
            AppLogger.debug2(
                "DeviceSoftwareUpdateUtil",
                "Device or gdxml not found in DB. Fetching by unit ID instead."
            )
            GcDeviceApi.populateSoftwareUpdate(unitId, bypassPhasedRollout)
        } else {
            DiveGdiProxy.getConfiguration().syncRetrofitDelegate.checkFirmwareUpdate(
                unitId,
                garminXml,
                device.supportsCapability(Capability.DeltaSoftwareUpdate),
                bypassPhasedRollout,
                null
            )
        }
    }

    /**
     * Returns the applicable update message or null, and also stores that value in the unit's
     * flow. A failure in the refresh, the fetch job or the JSON parsing is logged and rethrown.
     */
    suspend fun findSoftwareUpdate(deviceInfo: DeviceInfoDTO, checkLatest: Boolean): Message2? {
        val unitId = deviceInfo.unitId
        val response = coroutineScope {
            downloadMutex.withLock {
                val cached = cachedDataByUnit[unitId]
                // A running request is always reused; a finished one is reused only when
                // checkLatest is true and its CachedData is still valid.
                val valid = checkLatest && cached != null && cached.isValid()
                // Reuse a request that is still running, or a finished one that is still valid
                val deferred = cached?.takeIf {
                    it.data.isActive || valid
                }?.data ?: async {
                    supervisorScope {
                        withContext(Dispatchers.IO) {
                            try {
                                refreshSoftwareUpdateByUnitId(unitId)
                            } catch (e: Exception) {
                                AppLogger.warn2("DeviceSoftwareUpdateUtil", "Failed to populate software download queue", e)
                                throw e
                            }
                            val result = SyncSettingsStore()
                            val delegate = SyncInitializer.syncServerDelegate
                            val job = TimestampFetchJob(result, delegate, unitId)
                            delegate.scope.launch { job.run() }
                            // After this await, a non-null error is logged and rethrown; otherwise
                            // responseBody is parsed.
                            result.await()

                            val e = result.error
                            if (e != null) {
                                AppLogger.warn2("DeviceSoftwareUpdateUtil", "Failed to check download queue", e)
                                throw e
                            }
                            (result.responseBody ?: "")
                                .let { response ->
                                    MessageListResponse().apply {
                                        // A null body becomes an empty string, which JSONObject
                                        // rejects, so that case ends in the decode warning and a
                                        // rethrow.
                                        try {
                                            parseJson(JSONObject(response))
                                        } catch (e: Exception) {
                                            AppLogger.warn2("DeviceSoftwareUpdateUtil", "Failed to decode download queue", e)
                                            throw e
                                        }
                                    }
                                }
                        }
                    }
                }.also {
                    // Only a newly started request is stored here, and it replaces any older entry
                    // for the unit.
                    cachedDataByUnit[unitId] = CachedData(data = it)
                }
                // The await happens inside withLock, so the mutex stays held until the request
                // finishes and lookups for other units wait behind it.
                deferred.await()
            }
        }
        // Takes the first software-update message whose part number text contains this device's
        // product number.
        val result = response.messages?.firstOrNull { message ->
            message.messageType == MessageType.SOFTWARE_UPDATE &&
                    message.metaData?.partNumber?.contains(deviceInfo.productNumber.toString()) == true
        }?.takeIf {
            // For example, "3.10" becomes 310, and a device at 300 keeps the message; a device at
            // 310 or higher drops it.
            val updateVersion = it.metaData?.version?.replace(".", "")?.toInt()
            updateVersion != null && deviceInfo.softwareVersion < updateVersion
        }
        // Null is published too, so a stale pending update is cleared when none applies.
        getUnitLock(unitId).value = result
        return result
    }
}
