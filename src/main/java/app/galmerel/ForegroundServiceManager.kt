/*
 * Keeps device sync running in one of two ways. When notification access is on and the
 * notification listener is connected, DeviceSyncService is started directly, at most once per
 * process, guarded by the shared serviceStarted flag. Otherwise a foreground service is started
 * with a notification whose action button opens a support address read from remote config.
 * bindSyncService records its connection and a bound flag in the package-level variables so the
 * unbind step can release them later. StartSyncServiceAction repeats the direct start on an IO
 * coroutine and can resume a waiting caller afterwards.
 */
package app.galmerel

import app.adapters.AppHelpers
import app.devices4.PairedDeviceManager
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.remoteconfig.ConfigHolder
import app.remoteconfig.ConstantMappers
import app.util3.AuthenticationHelper
import app.view.ForegroundServiceHelper
import app.view.ServiceConnectionListener
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.android.lib.connectdevicesync.DeviceSyncService
import com.garmin.android.services.NotificationAction
import com.garmin.android.services.NotificationChannelConfiguration
import com.garmin.android.services.NotificationData
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private val LOG_TAG: String = "ForegroundServiceManager"
/**
 * Replaced by a new listener on each signed-in bindSyncService call; the unbind step releases
 * whichever one is stored.
 */
internal var serviceConnection: ServiceConnectionListener? = null
/**
 * Set by bindSyncService after it calls bindService; read and cleared by the unbind step.
 */
internal var serviceBound: Boolean = false
/**
 * The first compareAndSet from false to true, here or in StartSyncServiceAction, wins, so only one
 * caller per process reaches the startService call.
 */
private val serviceStarted: AtomicBoolean = AtomicBoolean(false)

/**
 * Starts, binds and unbinds the device sync service and shows the Device Connectivity
 * notification when the notification listener is not available.
 */
internal object ForegroundServiceManager {
    /** The marker that ForegroundServiceHelper keeps among its listeners for this manager. */
    val lock = Any()

    /**
     * Sync is allowed when the user is signed in and the device lookup returns a result.
     */
    suspend fun isSyncAllowed(): Boolean {
        if (AuthenticationHelper.isUserSignedIn(false)) {
            // Any non-null device lookup result allows sync; a null result or a signed-out user
            // falls through to false.
            PairedDeviceManager.getDeviceIds()?.let { return true }
        }

        return false
    }

    /**
     * Starts the device sync service when notification access is enabled and the notification
     * listener is connected. Otherwise starts the foreground service with the Device Connectivity
     * notification.
     */
    fun ensureNotificationService() {
        val appContext = AppHelpers.getAppContext()
        val notificationAccessEnabled =
            SmartNotificationsUtil.isNotificationAccessEnabled(appContext)
        val notificationServiceConnected = GNCSListenerService.isServiceConnected()
        AppLogger.d(
            LOG_TAG,
            "notificationServiceOn() -> notificationAccessEnabled=[$notificationAccessEnabled] , " +
                    "notificationServiceConnected=[$notificationServiceConnected]"
        )
        // Both checks must pass for a direct start; if either fails, the notification branch below
        // runs instead.
        if (notificationAccessEnabled && notificationServiceConnected) {
            val retryOnFailure = false
            // This function is not suspend, so the calling thread is blocked until isSyncAllowed
            // finishes.
            kotlinx.coroutines.runBlocking {
                if (isSyncAllowed()) {
                    // True only for the caller that flips the flag; a later call with the flag
                    // already set skips the start.
                    val previous = serviceStarted.compareAndSet(false, true)
                    if (previous) {
                        AppLogger.i(LOG_TAG, "Starting services")
                        try {
                            val startService =
                                Intent(
                                    AppHelpers.getAppContext(),
                                    DeviceSyncService::class.java
                                )
                            AppHelpers.getAppContext()
                                .startService(startService)
                        } catch (ex: Exception) {
                            // On Android 8 and later, starting a service while the app is in the
                            // background throws IllegalStateException, which is caught and logged
                            // here.
                            AppLogger.w(LOG_TAG, "Service startup failed. $ex", null)
                            kotlinx.coroutines.runBlocking {
                                if (retryOnFailure && isSyncAllowed()) {
                                    ensureNotificationService()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Ensure a shown Device Connectivity Notification
            val channelConfig = NotificationChannelConfiguration(
                "Device Connectivity",
                "Shows device connectivity notification"
            )
            val mainIntent = Intent(appContext, MainActivity::class.java)
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Tapping the notification opens the app's launch activity. The request code matches
            // the notification id, and FLAG_IMMUTABLE is required for PendingIntents targeting
            // Android 12 and later.
            val lastPendingIntent =
                PendingIntent.getActivity(
                    appContext,
                    10717,
                    appContext.packageManager.getLaunchIntentForPackage(
                        appContext.packageName
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            // Make sure the remote config singleton exists
            if (DiveUtil.instance == null) {
                // The second null check inside the lock keeps two threads from both creating an
                // instance before the remote config read below.
                synchronized(DiveUtil::class.java) {
                    if (DiveUtil.instance == null) {
                        DiveUtil.instance = DiveUtil()
                    }
                }
            }
            val supportUrl = DiveUtil.getRemoteConfigString("background_sync_support_url")
            AppLogger.v(
                "RemoteConfigManager",
                "Fetch background_sync_support_url:$supportUrl from " +
                        ConstantMappers.sourceName(ConfigHolder.INSTANCE.version)
            )
            // This is the PendingIntent for the action button, opening the support address with
            // ACTION_VIEW. Its request code differs from the tap intent's 10717, so
            // FLAG_UPDATE_CURRENT does not make one replace the other.
            val notificationManagerCompat =
                PendingIntent.getActivity(
                    appContext,
                    0,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(supportUrl)
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            // The app name fills the format placeholder in the localized title string.
            val stringTitle = String.format(
                appContext.getString(R.string.auth_device_syncing_text),
                AppHelpers.getAppName()
            )

            val notificationDataForegroundService = NotificationData(
                id = 10717,
                title = stringTitle,
                color = ContextCompat.getColor(appContext, R.color.gs_dive_blue_classic_color),
                tapAction = lastPendingIntent,
                actionOne = NotificationAction(
                    appContext.getString(R.string.promotion_of_companion_app_label),
                    0,
                    notificationManagerCompat
                ),
                iconRes = R.drawable.ic_gcs_small_app_icon
            )
            // A failed start is only logged; the next call to this function tries again.
            try {
                ForegroundServiceHelper.startService(
                    appContext,
                    notificationDataForegroundService,
                    channelConfig
                )
            } catch (ex: Exception) {
                AppLogger.w(
                    LOG_TAG,
                    "Unable to start foreground service at this time: ${ex.message}",
                    null
                )
            }
        }
    }

    /**
     * Binds the Device Sync Service for a signed in user and registers with the service
     * messenger when it is connected.
     */
    fun bindSyncService() {
        // Nothing is bound for a signed-out user, and serviceBound keeps its old value.
        val isSignedIn = AuthenticationHelper.isUserSignedIn(false)
        if (isSignedIn) {
            val appContext = AppHelpers.getAppContext()
            serviceConnection =
                ServiceConnectionListener(1)
            ContentType.prepare()
            val bindSync =
                Intent(
                    appContext,
                    DeviceSyncService::class.java
                )
            // BIND_AUTO_CREATE creates the service if it is not already running, so binding alone
            // can bring it up.
            appContext.bindService(
                bindSync,
                serviceConnection!!,
                Context.BIND_AUTO_CREATE
            )
            serviceBound = true
            // When the helper already reports a connection, the message with what value 2 is sent
            // right away. Otherwise nothing is sent here, and a null messenger also skips the
            // send.
            if (ForegroundServiceHelper.connected.get()) {
                val commandMessage =
                    Message.obtain(
                        null,
                        2,
                        0,
                        0
                    )
                ForegroundServiceHelper.serviceMessenger?.send(
                    commandMessage
                )
            }
        }
    }
}

/**
 * Starts DeviceSyncService on its own coroutine, at most once per process and only while sync is
 * allowed, as ensureNotificationService does when notification access is on. After a failed start,
 * [retryOnFailure] runs ensureNotificationService again. [completion], when given, is resumed once
 * the attempt is over.
 */
internal class StartSyncServiceAction(
    private val retryOnFailure: Boolean,
    private val completion: Continuation<Unit>?,
) {
    /**
     * Runs on GlobalScope, so the job is not tied to any screen; the returned Job lets a caller
     * join or cancel it.
     */
    fun launch(): Job = GlobalScope.launch(Dispatchers.IO) {
        // isSyncAllowed runs first, so the flag is only claimed when sync is allowed. With the
        // order reversed, a disallowed call would block every later start.
        if (ForegroundServiceManager.isSyncAllowed() && serviceStarted.compareAndSet(false, true)) {
            AppLogger.i(LOG_TAG, "Starting services")
            try {
                val appContext = AppHelpers.getAppContext()
                appContext.startService(Intent(appContext, DeviceSyncService::class.java))
            } catch (ex: Exception) {
                AppLogger.w(LOG_TAG, "Service startup failed. $ex", null)
                if (retryOnFailure && ForegroundServiceManager.isSyncAllowed()) {
                    ForegroundServiceManager.ensureNotificationService()
                }
            }
        }
        // Reached after a start, a skipped start or a caught failure, so a waiting caller resumes
        // in each of those cases.
        completion?.resume(Unit)
    }
}
