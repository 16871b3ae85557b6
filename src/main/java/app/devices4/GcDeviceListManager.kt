package app.devices4

import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi
import com.garmin.android.apps.dive.network.gc.dto.ReleasedDeviceList
import app.dive.util3.AppLogger
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.sync.Mutex
import org.joda.time.DateTime

object GcDeviceListManager {
    /**
     * Callers are serialised, so one request runs at a time and waiting callers then get the newly
     * cached list.
     */
    private val mutex = Mutex()
    private var cachedList: Pair<DateTime, ReleasedDeviceList>? = null
    private val cacheDuration = 1.toDuration(DurationUnit.HOURS)

    /**
     * Fetches the device list from the API, returning cached data if still valid.
     * Falls back to stale cache on error if available.
     */
    suspend fun fetchDeviceList(): ReleasedDeviceList {
        mutex.lock()
        try {
            // Return cached list if not expired
            val cached = cachedList
            if (cached != null) {
                // A list is served for one hour after fetching: fetched at 10:00, it is reused
                // until just before 11:00.
                val expiryTime = cached.first.plus(cacheDuration.inWholeMilliseconds)
                if (expiryTime > DateTime()) {
                    return cached.second
                }
            }

            // Fetch fresh list from API
            try {
                val freshList = GcDeviceApi.getDeviceList().await()
                cachedList = Pair(DateTime(), freshList)
                return freshList
            } catch (e: Exception) {
                AppLogger.warn2("GCDeviceListManager", "Failed to get device list: ${e.message}", null)
                // Fall back to stale cache if available
                if (cachedList != null) {
                    return cachedList!!.second
                }
                throw e
            }
        } finally {
            mutex.unlock()
        }
    }
}
