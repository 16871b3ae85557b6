/*
 * Turns broadcasts into banner changes, with the branch fixed by the constructor's type rather
 * than by the intent. Type 0 reads a maintenance window or a dismiss flag from the intent extras
 * and shows or removes a time-range warning. Any other type checks the server status. When the
 * server is down it fetches an outage message off the main thread, falling back to English, and
 * then shows an outage banner on the main thread. When the server is up it removes the outage
 * banner. Every path goes through the observer's bannerManager and bannerContainer, cast to
 * ControlsHelper and CoordinatorLayout.
 */
package app.ui.sheet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import snackbar.SnackbarPosition
import com.garmin.android.apps.dive.network.gc.api.ServerStatusApi
import com.garmin.android.apps.dive.network.status.ServerOutageMessage
import com.garmin.android.apps.dive.network.status.ServerStatusManager
import com.garmin.android.apps.dive.ui.common.TimeRangeWarningItem
import com.garmin.android.apps.dive.ui.common.ServerOutageItem
import app.controls.ControlsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dive.util3.AppLogger
import status.BannerMaintenanceStatusObserver

/**
 * Receives maintenance broadcasts (type 0) and server status broadcasts (any other type)
 * and shows or dismisses the matching banner.
 */
class BannerMaintenanceReceiver(
    val observer: BannerMaintenanceStatusObserver,
    val type: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (type) {
            0 -> {
                // The default of false means an intent without this extra takes the show path.
                val shouldDismiss = intent.getBooleanExtra("shouldDismissKey", false)
                if (shouldDismiss) {
                    (observer.bannerManager as ControlsHelper).removePopup(
                        observer.bannerContainer as CoordinatorLayout,
                        TimeRangeWarningItem(0L, 0L)
                    )
                } else {
                    // -1 stands for a missing extra, so a broadcast carrying only a start time has
                    // endDate -1 and shows no banner.
                    val startDate = intent.getLongExtra("serverMaintenanceStartDateKey", -1L)
                    val endDate = intent.getLongExtra("serverMaintenanceEndDateKey", -1L)
                    // Both times must be present, because a warning is built only from a complete
                    // window.
                    if (startDate != -1L && endDate != -1L) {
                        (observer.bannerManager as ControlsHelper).showPopup(
                            observer.bannerContainer as CoordinatorLayout,
                            TimeRangeWarningItem(startDate, endDate),
                            SnackbarPosition.Bottom
                        )
                    } else {
                        // Only a log line results here, and any banner already showing is left as
                        // it is.
                        AppLogger.error(TAG, "Received maintenance broadcast with a null time", null)
                    }
                }
            }
            else -> {
                // The status is read synchronously when the broadcast arrives, and only the down
                // case does network work.
                if (ServerStatusManager.isServerDown()) {
                    // The fetch runs in GlobalScope, so onReceive returns at once and the request
                    // is not tied to any lifecycle.
                    GlobalScope.launch {
                        coroutineScope {
                            AppLogger.debug(TAG, "Fetching outage message")
                            // This stays null if every request fails, and the banner is still
                            // shown with a null message.
                            var outageMessage: ServerOutageMessage? = null
                            try {
                                val language = BannerMaintenanceStatusObserver.languageCode(observer)
                                // An English request gets no retry, and a null result from it is
                                // kept as null.
                                if (language == "en") {
                                    outageMessage = ServerStatusApi.getOutageMessage(language).await()
                                } else {
                                    // For other languages, a null response is turned into an
                                    // exception so that it takes the same single English retry as
                                    // a failed request.
                                    outageMessage = try {
                                        ServerStatusApi.getOutageMessage(language).await()
                                            ?: throw IllegalStateException("Outage response is null.")
                                    } catch (e: Exception) {
                                        // Fall back to the English message
                                        AppLogger.warn(
                                            TAG,
                                            "Using fallback outage message, " + e.message + ".",
                                            null
                                        )
                                        // If the English retry also throws, the outer catch logs
                                        // it and outageMessage remains null.
                                        ServerStatusApi.getOutageMessage("en").await()
                                    }
                                }
                            } catch (e: Exception) {
                                AppLogger.error(TAG, "Failed to get outage details: " + e.message, null)
                            }
                            // The popup is shown on the main thread because it changes views.
                            withContext(Dispatchers.Main) {
                                (observer.bannerManager as ControlsHelper).showPopup(
                                    observer.bannerContainer as CoordinatorLayout,
                                    ServerOutageItem(outageMessage),
                                    SnackbarPosition.Bottom
                                )
                            }
                        }
                    }
                } else {
                    (observer.bannerManager as ControlsHelper).removePopup(
                        observer.bannerContainer as CoordinatorLayout,
                        ServerOutageItem(null)
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "BannerMaintenanceStatusObserver"
    }
}
