/*
 * Bridges the app's analytics source interface to the shared OmtAnalyticsClient. The constructor
 * initializes that client once, then schedules a periodic WorkManager job that runs Uploader. Each
 * incoming event is logged to the client. The client's event cache and provider are process-wide
 * state, so the first instance wins and later instances only log a warning. Upload settings reach
 * the worker as input Data built from the provider's client info and the current server
 * environment.
 */
package analytics2

import analytics.AnalyticEvent
import analytics.AnalyticsSource
import analytics.EventValidator
import analytics.cache.LocalEventCache
import analytics.omt.AnalyticsBatchConfig
import analytics.omt.OmtAnalyticEvent
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.analytics.validation2.UnitInfoEventValidator
import app.devicesync2.AnalyticsClientProvider
import app.dive.util3.SsoUtil
import org.slf4j.LoggerFactory
import app.omt.OmtAnalyticsClient
import com.garmin.net.omtanalytics.OmtEnvironment
import com.garmin.net.omtanalytics.impl.upload.Uploader
import com.garmin.net.omtanalytics.impl.upload.uploaderLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit

class OmtAnalytics(
    provider: AnalyticsClientProvider,
    config: AnalyticsBatchConfig,
) : AnalyticsSource {

    @JvmField
    val handlers: List<EventValidator>

    /**
     * startOmtAnalytics runs before handlers is assigned, so initialization happens even though
     * the validator list is built afterwards. The empty data list is handed to the only validator.
     */
    init {
        val data = emptyList<String>()
        startOmtAnalytics(provider, config)
        handlers = listOf<EventValidator>(
            UnitInfoEventValidator(data),
        )
    }

    override fun getEvents(): List<EventValidator> = this.handlers

    override fun addListener(event: AnalyticEvent) {
        // The upload-immediately flag is passed through from the event unchanged.
        OmtAnalyticsClient.logEvent(OmtAnalyticEvent(event), event.uploadImmediately)
    }

    override fun getId(): String = "OMT"

    private fun startOmtAnalytics(provider: AnalyticsClientProvider, config: AnalyticsBatchConfig) {
        // Initialization and upload scheduling only happen once
        if (OmtAnalyticsClient.eventCache != null) {
            LoggerFactory.getLogger("OMT#OmtAnalytics").warn("already initialized")
            return
        }
        // The cache is set before any client info is checked. A blank name, version or GUID below
        // still leaves the client initialized, and later instances then skip scheduling, yet no
        // upload job is enqueued.
        OmtAnalyticsClient.clientProvider = provider
        OmtAnalyticsClient.eventCache = LocalEventCache(provider, config)

        val context = provider.context
        // Any job already under this unique name is cancelled here, before validation, so an early
        // return leaves no upload scheduled.
        WorkManager.getInstance(context).cancelUniqueWork("omt_uploader")
        val builder = Data.Builder()
        val clientInfo = provider.createAnalyticsClient()

        val clientName = clientInfo.clientName
        if (clientName.isBlank()) {
            uploaderLogger().error("schedule: missing client name")
            return
        }
        builder.putString("key_client_name", clientName)

        val clientVersion = clientInfo.clientVersion
        if (clientVersion.isBlank()) {
            uploaderLogger().error("schedule: missing client version")
            return
        }
        builder.putString("key_client_version", clientVersion)

        val clientGuid = clientInfo.clientGuid
        if (clientGuid.isBlank()) {
            uploaderLogger().error("schedule: missing client GUID")
            return
        }
        builder.putString("key_client_guid", clientGuid)
        builder.putString("key_base_url", OmtEnvironment.forServer(SsoUtil.currentEnvironment()).url)
        val inputData = builder.build()

        // Wi-Fi only maps to an unmetered network requirement; otherwise any connection lets the
        // job run.
        val wifiOnly = config.wifiOnly
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (wifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED)
            .build()
        val unit = TimeUnit.MILLISECONDS
        val interval = config.uploadIntervalMillis
        val request = PeriodicWorkRequest.Builder(Uploader::class.java, interval, unit)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("omt_uploader", ExistingPeriodicWorkPolicy.REPLACE, request)

        // Splits the interval for the log line. For example, 5,430,000 ms gives 1 hour, 90 % 60 =
        // 30 minutes and 5430 % 60 = 30 seconds, printed as 01hrs:30mins:30secs.
        val hours = unit.toHours(interval)
        val minutes = unit.toMinutes(interval) % 60
        val seconds = unit.toSeconds(interval) % 60
        val period = String.format("%02dhrs:%02dmins:%02dsecs", hours, minutes, seconds)
        uploaderLogger().debug(
            "scheduled to run every $period to ${inputData.getString("key_base_url")}" +
                " with max upload size 1 MB over WiFi only [$wifiOnly]," +
                " clientName [${inputData.getString("key_client_name")}]," +
                " clientVersion [${inputData.getString("key_client_version")}]"
        )
    }

    companion object {

        @JvmField
        // Parameters whose value is null are kept in the payload.
        val gson: Gson = GsonBuilder()
            .serializeNulls()
            .create()
    }
}
