package app.adapters

import app.util3.AuthenticationHelper
import app.devices4.PairedDeviceManager
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.dive.util3.PushNotificationUtil
import app.galmerel.DiveGdiProxy
import app.galmerel.ForegroundServiceManager
import app.passcode4.WalletCache
import app.preferences.PreferencesUtil
import app.tsb.NetworkBinder
import app.tsb.TsbUpdateManager
import com.garmin.android.apps.dive.network.status.ServerStatusManager
import kotlinx.coroutines.launch
import org.joda.time.DateTime

suspend fun foregroundTask() {
    AppLogger.info2("DiveApp", "Foreground")
    NetworkBinder.bindToSecondaryNetwork()

    ForegroundServiceManager.bindSyncService()

    val expiredLock = WalletCache.expiredLock
    expiredLock.lock()
    try {
        // Every cached expiry entry is reset to false under the lock; the keys are kept.
        WalletCache.expiredCache.replaceAll { _, _ -> false }
    } finally {
        expiredLock.unlock()
    }

    DiveGdiProxy.setAllDevicesVisibility(true)

    // The steps above run even when nobody is signed in. Everything below needs a signed-in user.
    if (!AuthenticationHelper.isUserSignedIn(false)) {
        return
    }

    DiveUtil.initRemoteConfig()

    // Refresh server status on foreground
    ServerStatusManager.requestServerStatus()

    val token = PreferencesUtil.getStringPreference("FirebaseInstanceIdTokenKey", true)
    val isRegistered = PreferencesUtil.getBooleanPreference("NotificationTokenRegisteredKey", true)

    if (token != null && isRegistered != true) {
        PushNotificationUtil.registerPushNotifications()
    }

    PairedDeviceManager.refreshDevices()

    val context = AppHelpers.getAppContext()

    // The refresh is launched when there is no last check or the last check plus three days is
    // past. For example, a check 4 days ago runs it and a check 1 day ago skips it.
    val lastUpdate = PreferencesUtil.getLongPreference("LastTSBUpdateCheckDate", true)
    if (lastUpdate == null || DateTime(lastUpdate).plusDays(3).isBeforeNow) {
        TsbUpdateManager.scope.launch {
            TsbUpdateManager.checkUpdates(context, null)
        }
    }
}
