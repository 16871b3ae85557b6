/*
 * Sends device sync results as analytics events named "ConnectMobileDeviceSync". sendSyncAnalytics
 * gathers client and network details, may drop the event, truncates the error text, then
 * serializes the Event with SyncInfo embedded as JSON and logs it. toUnitInfo turns a SyncReport
 * into the UnitInfo that SyncActionTask and SyncFinishTask pass in.
 */
package pairing.analytics

import analytics.omt.OmtAnalyticEvent
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.devicesync2.AnalyticsClientProvider
import app.remoteconfig.ConstantMappers
import app.support.SharedHelpers
import app.sync.SyncReport
import analytics.SyncAnalyticsCallback
import app.omt.OmtAnalyticsClient.logEvent
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.Event
import com.garmin.android.lib.garminmobileanalytics.dto.SyncInfo
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.google.gson.Gson
import sync.SyncInitializer

class SyncAnalytics : SyncAnalyticsCallback {

    companion object {

        @JvmField
        val log: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("SYNC-OMT#AnalyticsCallback")

        @JvmStatic
        fun sendSyncAnalytics(
            delegate: AnalyticsClientProvider,
            resultType: Int,
            unitInfo: UnitInfo,
            syncInfo: SyncInfo,
            errorInfo: ErrorInfo?
        ) {
            val analyticsClient = delegate.createAnalyticsClient()
            val clientVersionName2 = analyticsClient.clientVersion
            val clientGuid = analyticsClient.clientGuid
            val clientInfo = ClientInfo(clientGuid, analyticsClient.clientName, clientVersionName2)

            // A null service or no active network yields the UNKNOWN state with an empty type and
            // subtype. This is a plain cast, so a service of another type would throw.
            val connectivityManager = SyncInitializer.dataCallback.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = connectivityManager?.activeNetworkInfo

            val networkInfo2 = com.garmin.android.lib.garminmobileanalytics.dto.NetworkInfo(
                networkInfo?.state?.name ?: NetworkInfo.State.UNKNOWN.name,
                networkInfo?.typeName ?: "",
                networkInfo?.subtypeName ?: "")
            // An error whose stack trace contains "UnknownHostException" (case-sensitive) is
            // dropped when the network is not CONNECTED and delegate.logger returns false, the
            // same case that marks a Google Play build. For example, a trace with that text while
            // the state is "DISCONNECTED" sends nothing. The check runs on the untruncated trace.
            if (errorInfo != null) {
                val errorStackTrace = errorInfo.errorStackTrace
                if (errorStackTrace != null
                    && errorStackTrace.contains("UnknownHostException", ignoreCase = false)
                    && networkInfo2.state != NetworkInfo.State.CONNECTED.name
                    && !delegate.logger.invoke()) {
                    log.debug("Drop this analytics event")
                    return
                }
            }
            val gson = Gson()
            val resultSuccess = ConstantMappers.getResultLabel(resultType)
            val isGooglePlayBuild = !delegate.logger.invoke()
            // Truncation changes the caller's ErrorInfo in place.
            if (errorInfo != null) {
                errorInfo.errorMessage = SharedHelpers.truncateMessage(errorInfo.errorMessage)
                errorInfo.errorGroupName = SharedHelpers.truncateMessage(errorInfo.errorGroupName)
                errorInfo.errorStackTrace = SharedHelpers.truncateMessage(errorInfo.errorStackTrace)
                errorInfo.errorType = SharedHelpers.truncateMessage(errorInfo.errorType)
            }
            val syncInfoJson = gson.toJson(syncInfo)
            // The connection type slot is empty for sync events, and the serialized SyncInfo fills
            // the slot that pairing events leave null.
            val pairingEvent = Event(
                unitInfo, clientInfo, resultSuccess, "",
                isGooglePlayBuild, networkInfo2, errorInfo, syncInfoJson)
            val pairingEventJson = gson.toJson(pairingEvent)
            val timestamp = System.currentTimeMillis()
            logEvent(OmtAnalyticEvent("ConnectMobileDeviceSync", pairingEventJson, timestamp), true)
        }

        @JvmStatic
        fun toUnitInfo(report: SyncReport): UnitInfo {
            val syncTimeMillis = report.syncTimeMillis
            return if (syncTimeMillis > 0) {
                val productDisplayName: String = report.deviceName
                val productPartNumber = "${report.productNumber}"
                val softwareVersion = "${report.softwareVersion}"
                UnitInfo(syncTimeMillis, productDisplayName, productPartNumber, softwareVersion)
            } else {
                UnitInfo(0L, "", "", "")
            }
        }
    }
}
