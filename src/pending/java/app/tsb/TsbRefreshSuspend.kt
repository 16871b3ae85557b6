/*
 * Calls SyncAlertsSuspend with the same arguments inside a coroutineScope and returns its result;
 * failures there propagate from this call.
 */
package app.tsb

import android.content.Context
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlinx.coroutines.coroutineScope

suspend fun TsbRefreshSuspend (
    tsb: Tsb,
    context: Context,
    areMessagesLoaded: Boolean,
    currentTabPosition: Long,
    showAlerts: Boolean
) = coroutineScope {
    SyncAlertsSuspend(tsb, context, areMessagesLoaded, currentTabPosition, showAlerts)
}
