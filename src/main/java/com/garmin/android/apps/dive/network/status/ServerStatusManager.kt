package com.garmin.android.apps.dive.network.status

import android.os.Bundle
import app.util3.AuthenticationHelper
import app.bluetooth2.BroadcastUtils
import com.garmin.android.apps.dive.network.gc.api.ServerStatusApi
import app.adapters.AppHelpers
import app.feedback.FeedbackProcessor
import logging.logError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.Response
import org.joda.time.DateTime
import org.joda.time.Days
import app.preferences.PreferencesUtil
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The global object that manages the mServerStatus object.
 *
 * The logic is, when another object encounters a Connectivity error they should call
 * ServerStatusManager.updateHostReachabilityWithResponse(response) and it may trigger
 * a refresh of the current server status.
 *
 * When other objects want to know if the server is up, they should call ServerStatusManager.isServerDown().
 *
 * After each status request, other objects are notified through a broadcast and the
 * maintenance banner is shown if needed.
 */
object ServerStatusManager {

    private const val tag = "ServerStatusManager"

    private val mWorkerScope = CoroutineScopeFactory.create(Dispatchers.IO)

    // Internal fields
    internal var mServerStatus : ServerStatus? = null

    // This is to more or less make sure that only this entity
    // starts the process of polling the server status request at any time.
    private val mRequestingStatus: AtomicBoolean = AtomicBoolean(false)


    /**
     * Broadcast that the server status was updated, then show or reset the maintenance banner.
     */
    fun postStatusNotification() {
        // Nothing is broadcast or shown before a status has been received.
        mServerStatus ?: return

        // Broadcast the event result to notify other class or components that listen to the status change.
        val broadcastData = Bundle()

        // The bundle is empty, so listeners read the state back from this object.
        BroadcastUtils.sendLocalBroadcast(serverStatusBroadcast, broadcastData, tag, AppHelpers.getAppContext())

        // The maintenance banner is only considered while the server is green.
        if (mServerStatus?.status == ServerStatus.Status.Green) {
            showMaintenanceBannerIfNeeded()
        } else {
            // Clearing while the server is not green lets the banner show again once it returns to
            // green.
            resetHasSeenMaintenance()
        }

        AppLogger.info2(tag, "Posting status notification, server status: ${mServerStatus?.status}")
    }

    /**
     * Request the server status in the background, unless a request is already running.
     */
    fun requestServerStatus() {
        // Won't request if user is not signed in
        if (!AuthenticationHelper.isUserSignedIn(false)) return

        // Only the caller that flips the flag from false to true starts a request, so at most one
        // is in flight.
        if ( !mRequestingStatus.compareAndSet(false,true) )
            return

        mWorkerScope.launch {
            coroutineScope {
                try {
                    // On failure the previous status is kept, and listeners are still notified
                    // with it below.
                    mServerStatus = ServerStatusApi.getDiveStatus().await()
                }catch (exception : Exception){
                    logError("Failed to request server status: ", exception.message, tag, null)
                }
                resetFeedbackLoopIfNeeded()
                postStatusNotification()

                // The flag is cleared only after the notification, so isServerCheckNeeded refuses
                // new checks until then.
                mRequestingStatus.set(false)
            }

        }
    }

    fun updateHostReachabilityWithResponse(response: Response) {
        if (response.isSuccessful) {
            if (isServerCheckNeeded(false)) {
                requestServerStatus()
            }
        } else {
            val responseCode = response.code
            // Only 104 and 500 to 504 inclusive count, so 4xx responses never trigger a check.
            if ((responseCode == 104 || //ECONNRESET
                    responseCode in 500..504) &&
                isServerCheckNeeded(true)
            ) {
                requestServerStatus()
            }
        }
    }

    /**
     * If the current server status was unknown or old enough and the response is not a success due
     * to server error, the server status should be requested.
     *
     * Or, if the connection was successful and if the status of the current server status
     * is not green, request for status update!
     *
     */
    private fun isServerCheckNeeded(isServerError: Boolean): Boolean {
        // A running request makes further checks unnecessary.
        if (mRequestingStatus.get()) return false

        // We have at least 2 state variables (mServerStatus and mRequestingStatus),
        // there is a tiny bit of thread race for them, however it should be acceptable.
        return mServerStatus?.run {
            // The comparison is strict, so a status requested 10000 ms ago does not trigger a new
            // request, while one requested 12000 ms ago does.
            if (isServerError) {
                // Eagerly request if online, and app doesn't know the server status
                status == ServerStatus.Status.Unknown ||
                        // Check frequent polling, this isn't very important.
                        System.currentTimeMillis() - requestTimestamp > minimumIntervalSinceLastHostStatus
            } else {
                /* If the status is anything other than green,
                 * the server status should be checked.
                 */
                status != ServerStatus.Status.Green
            }
        } ?: true
    }

    /**
     * If the app thinks the server is down, reset the feedback loop.
     */
    internal fun resetFeedbackLoopIfNeeded() {
        // A null or unknown status is not down, so the count is kept then.
        if ( isServerDown() ) {
            FeedbackProcessor().resetPositiveEventCount()
        }
    }

    /**
     * Show server-side maintenance banner if needed. We want to show it no later than the day before the down time, and
     * no more than once in the 24 hours.
     */
    private fun showMaintenanceBannerIfNeeded() {
        AppLogger.info2(tag, "Checking if needs to show maintenance banner, isMaintenanceActive: ${mServerStatus?.isMaintenanceActive}")

        mServerStatus?.run {

            if (isMaintenanceActive) {
                // Maintenance start in seconds
                val maintenanceStartMillis = maintenanceStart.millis / 1000

                val startDate = DateTime(Calendar.getInstance().time)
                val scheduleDate = DateTime(maintenanceStart)
                // daysBetween counts whole days, so a start 23 hours away gives 0 and a start
                // already passed gives a negative value.
                val daysUntilDowntimeScheduled = Days.daysBetween(startDate, scheduleDate).days

                // Time in milliseconds when the maintenance banner was last seen, 0 if never
                val timeWhenMaintenanceBannerShown = PreferencesUtil.getLongPreference(hasSeenMaintenanceStatusForDateKey, true) ?: 0L

                // && binds tighter than ||, so the banner shows when the start is not in the past
                // and it was either never dismissed, or the start is under one whole day away and
                // the dismissal was more than 86400 s before the start. Example: start at 100000
                // s, dismissed at 10000 s, and 10000 < 13600, so it shows again.
                if (daysUntilDowntimeScheduled >= 0 && (timeWhenMaintenanceBannerShown == 0L || daysUntilDowntimeScheduled < 1 && timeWhenMaintenanceBannerShown / 1000 < maintenanceStartMillis - 86400)){
                    //display maintenance banner first time it was displayed or last time more than 24 hours hours before
                    val broadcastData = Bundle()
                    broadcastData.putLong(serverMaintenanceStartDateKey, this.maintenanceStart.millis)
                    broadcastData.putLong(serverMaintenanceEndDateKey, this.maintenanceEnd.millis)
                    BroadcastUtils.sendLocalBroadcast(
                        serverMaintenanceBroadcast,
                        broadcastData,
                        tag,
                        AppHelpers.getAppContext()
                    )

                    AppLogger.info2(tag, "Showing maintenance banner, server status: ${mServerStatus?.status}")
                }
            } else {
                resetHasSeenMaintenance();
            }
        }

    }

    /**
     * Clear the saved time at which the maintenance banner was last seen, so it can be shown again.
     */
    private fun resetHasSeenMaintenance() {
        // Zero means the banner was never seen, so the next maintenance check shows it.
        PreferencesUtil.putLongPreference(hasSeenMaintenanceStatusForDateKey, 0L, true)
    }

    /**
     * The user has closed/dismissed the server maintenance banner so let the rest of the app know.
     */
    fun dismissMaintenanceBanner() {
        // A nonzero time here keeps the banner hidden until the rule in
        // showMaintenanceBannerIfNeeded lets it through again.
        PreferencesUtil.putLongPreference(hasSeenMaintenanceStatusForDateKey, Date().time, true)

        val broadcastData = Bundle()
        broadcastData.putBoolean(shouldDismissKey, true)
        BroadcastUtils.sendLocalBroadcast(serverMaintenanceBroadcast, broadcastData, tag, AppHelpers.getAppContext())

        AppLogger.info2(tag, "Dismissing maintenance banner")
    }

    /**
     * Get the URL of the last known server status.
     *
     * @return String url from the last server status, or null if there is no server status.
     */
    fun getLastServerStatusMessageUrl(): String? {
        return mServerStatus?.url
    }

    /**
     * Whether the server is considered down.
     *
     * @return true if the last known status is neither green nor unknown
     */
    fun isServerDown(): Boolean {
        // A missing status counts as unknown
        val status = mServerStatus?.status ?: ServerStatus.Status.Unknown

        // Green and unknown give the app a chance to try to connect
        return status != ServerStatus.Status.Green && status != ServerStatus.Status.Unknown
    }

    // Constants
    const val serverStatusBroadcast = "serverStatusBroadcast"

    const val serverMaintenanceBroadcast = "serverMaintenanceBroadcast"
    const val serverMaintenanceStartDateKey = "serverMaintenanceStartDateKey"
    const val serverMaintenanceEndDateKey = "serverMaintenanceEndDateKey"
    const val hasSeenMaintenanceStatusForDateKey = "hasSeenMaintenanceStatusForDate"
    const val shouldDismissKey = "shouldDismissKey"

    /**
     * Milliseconds, matching the System.currentTimeMillis() difference it is compared with.
     */
    private const val minimumIntervalSinceLastHostStatus = 10000  // 10 seconds
}
