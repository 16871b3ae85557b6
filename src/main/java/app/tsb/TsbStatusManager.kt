/*
 * Keeps TSB battery status fresh through a repeating cycle. fetchStatus runs FetchTsbStatusTask on
 * this object's own supervisor scope and lets concurrent callers share one in-flight request. That
 * task may call showBatteryNotification, then calls startPolling, which launches a TsbPollingTask.
 * After its delay, that task calls fetchStatus again. pollLock guards pollingJob, and connectLock
 * guards connectionJob.
 */
package app.tsb

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.adapters.AppHelpers
import app.dive.util3.NotificationUtil
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.TsbBatteryHandlerActivity
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import java.text.NumberFormat
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Handles refreshing Tsb status (battery life).
object TsbStatusManager {
  const val TAG = "TsbStatusManager"

  // Local scope manages its own execution lifecycle
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  // Single active polling job
  var pollingJob: Job? = null
  var lastTsb: Tsb? = null
  val pollLock = ReentrantLock()
  val connectLock = ReentrantLock()
  /**
   * Holds the shared in-flight fetch. It is reused while active and replaced once it completes or
   * is cancelled.
   */
  var connectionJob: Deferred<TsbStatus?>? = null

  /**
   * Starts device observation when the object is first used. SupervisorJob keeps a failure there
   * from cancelling polling or fetch jobs.
   */
  init {
    scope.launch { TsbDeviceObserver.observe() }
  }

  fun showBatteryNotification(batteryPercent: Int, tsb: Tsb) {
    // Suppressed after a disconnect, and after a reconnect unless the level is 1 or below. For
    // example, a reconnect at 5 returns here, while a reconnect at 1 still notifies.
    if (
      (TsbConnectionManager.wasReconnected && batteryPercent > 1) ||
        TsbConnectionManager.wasDisconnected
    ) {
      return
    }
    val context = AppHelpers.getAppContext()
    val notificationChannel = DiveNotificationChannel.System
    // At 1 or below, the title switches to low battery and the body gets the connect suggestion
    // appended. Otherwise the charging title is used.
    val isLowBattery = batteryPercent <= 1
    val contentTitle =
      context.getString(
        if (isLowBattery) R.string.notify_title_tsb_low_battery_template
        else R.string.notify_title_tsb_charging_template,
        "Descent S1",
      )
    var contentText =
      context.getString(
        R.string.notify_body_tsb_battery_template,
        NumberFormat.getIntegerInstance().format(batteryPercent),
      )
    if (isLowBattery) {
      contentText =
        context.getString(
          R.string.notify_body_tsb_battery_low_template,
          contentText,
          context.getString(R.string.connect_iq_suggested_action_connect),
        )
    }

    val intent =
      Intent(context, TsbBatteryHandlerActivity::class.java).apply {
        // NEW_TASK is required to start an activity from the application context.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        putExtra("tsb", tsb)
      }
    val pendingIntent =
      PendingIntent.getActivity(
        context,
        207,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
      )
    val notification =
      NotificationCompat.Builder(context, notificationChannel.channelId)
        .setSmallIcon(R.drawable.svg_fenix_watch)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_STATUS)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
        .setColor(ContextCompat.getColor(context, R.color.notification_title_color))
        .build()
    NotificationUtil.notifyIfPermitted(context, notification, 207, notificationChannel)
  }

  // Cancels the active polling coroutine so scheduled polling does not interrupt the request.
  suspend fun refreshStatus(tsb: Tsb): TsbStatus? {
    pollLock.withLock { pollingJob?.cancel() }
    return fetchStatus(tsb)
  }

  // Handles low battery checks, starts fallback polling, and coalesces overlapping requests.
  suspend fun fetchStatus(tsb: Tsb): TsbStatus? {
    val currentConnectionJob =
      connectLock.withLock {
        // Any still-active job is reused, so a caller awaits it even when it passed a different
        // tsb. Otherwise a new job is stored before the lock is released.
        connectionJob?.takeIf { it.isActive }
          ?: scope.async { RunFetchTsbStatusTask(tsb).run() }.also { connectionJob = it }
      }

    return currentConnectionJob.await()
  }

  // Schedules the next status fetch, replacing any pending one.
  fun startPolling(tsb: Tsb) {
    // A missing preference counts as 0. For example, 30 gives a 30000 ms delay.
    val tsbPollingInterval =
      PreferencesUtil.getIntPreference("tsbBatteryPollingInterval", true) ?: 0
    // Interval preference is in seconds; zero falls back to one hour.
    val JOB_DELAY_MILLIS =
      if (tsbPollingInterval != 0) (tsbPollingInterval * 1000).toLong() else 3600000L
    pollLock.withLock {
      // Both launching and cancelling hold pollLock, so refreshStatus cannot cancel between them
      // and miss the new job.
      val launchedPolling = scope.launch { TsbPollingTask(JOB_DELAY_MILLIS, tsb).run() }
      // Cancel existing timer, set new one
      pollingJob?.cancel()
      pollingJob = launchedPolling
    }
  }
}
