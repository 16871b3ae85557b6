/*
 * Reacts to each emitted Tsb, or null, in one of three ways chosen by the mode given at
 * construction, with one shared instance per mode in the companion. Mode 0 records the value as
 * TsbStatusManager.lastTsb. Only when the unit id differs from the previous one does it clear the
 * reconnection flags and cancel notification 207, then either cancel the polling and connection
 * jobs or refresh status. Mode 1 posts or cancels the connection prompt notification 206, and any
 * other mode starts clearing for subscribed units.
 */
package app.tsb

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import app.adapters.AppHelpers
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.dive.util3.NotificationUtil

class TsbNotifier(private val mode: Int) : FlowCollector<Tsb?> {

    override suspend fun emit(value: Tsb?) {
        when (mode) {
            0 -> {
                // The previous id is read before lastTsb is overwritten. For example, previous
                // unit 5 followed by null gives 5 != null, so the jobs are cancelled, while
                // re-emitting unit 5, or null twice, changes nothing else.
                val lastUnitId = TsbStatusManager.lastTsb?.unitId
                TsbStatusManager.lastTsb = value
                // Only react when the selected unit actually changed
                if (value?.unitId != lastUnitId) {
                    TsbConnectionManager.wasDisconnected = false
                    TsbConnectionManager.wasReconnected = false
                    NotificationUtil.cancelNotification(207, AppHelpers.getAppContext())
                    if (value == null) {
                        // Each job reference is read and cancelled while holding the
                        // TsbStatusManager lock of the matching name.
                        TsbStatusManager.pollLock.withLock {
                            TsbStatusManager.pollingJob?.cancel()
                        }
                        TsbStatusManager.connectLock.withLock {
                            TsbStatusManager.connectionJob?.cancel()
                        }
                    } else {
                        TsbStatusManager.refreshStatus(value)
                    }
                }
            }
            1 -> updateNotification(value)
            else -> {
                // Null values and units not in subscribedUnitIds are ignored; the clearing runs on
                // TsbUpdateManager's scope, so emit returns without waiting for it.
                if (value != null && TsbUpdateManager.subscribedUnitIds.contains(value.unitId)) {
                    TsbUpdateManager.scope.launch { ClearUpdatingTsbCoroutine(value)() }
                }
            }
        }
    }

    private suspend fun updateNotification(tsb: Tsb?) {
        if (TsbNavigator.shouldShowTsbPrompt(tsb)) {
            val appContext = AppHelpers.getAppContext()
            // The notification targets the current connectedTsbState value, not the tsb argument;
            // with no connected Tsb, nothing is posted and 206 is not cancelled.
            val value = TsbConnectionManager.connectedTsbState.value ?: return
            val activity = PendingIntent.getActivity(appContext, 0, TsbNavigator.createTsbIntent(appContext, value, false), 201326592)
            val string = appContext.getString(R.string.tsb_user_connection_helper)
            val diveNotificationChannel = DiveNotificationChannel.System
            val style = NotificationCompat.Builder(appContext, diveNotificationChannel.channelId)
                .setSmallIcon(R.drawable.ic_selected_wearable_device)
                .setPriority(0)
                .setCategory(NotificationCompat.CATEGORY_STATUS)
                .setContentText(string)
                .setContentIntent(activity)
                .setAutoCancel(true)
                .setContentTitle(String.format(appContext.getString(R.string.tsb_name), "Descent S1"))
                .setStyle(NotificationCompat.BigTextStyle().bigText(string))
            val notificationBuild = style.setColor(ContextCompat.getColor(appContext, R.color.primary_green)).build()
            NotificationUtil.notifyIfPermitted(appContext, notificationBuild, 206, diveNotificationChannel)
        } else {
            NotificationManagerCompat.from(AppHelpers.getAppContext()).cancel(206)
        }
    }

    companion object {
        val selectedUnitCollector = TsbNotifier(0)
        val notifyCollector = TsbNotifier(1)
        val stopCollector = TsbNotifier(2)
    }
}
