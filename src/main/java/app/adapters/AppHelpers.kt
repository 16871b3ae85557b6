/*
 * Gives app-wide access to DiveApp's context, name, cached value and current activity, and runs
 * the startup sequence after sign-in plus the night-mode check. initAfterSignIn works through its
 * steps in a fixed order: remote config, push, sync service, notification channels, device
 * refresh, gear receivers, badge translations and onboarding, retries, reminders, install marking,
 * and finally pairing and device-client listeners. Many steps launch coroutines in other objects'
 * scopes, so the method returns before that work finishes. A preference flag limits the user-role
 * step to a single launch across calls.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util3.AuthenticationHelper
import app.badges.BadgeOnboardingChecker
import app.badges.BadgeRepository
import app.device.GdiClient
import app.devices4.PairedDeviceManager
import app.dive.sync.FenveTixCache
import app.dive.util3.AppLogger
import app.dive.util3.AppVersion
import app.dive.util3.GearListRepository
import app.dive.util3.DiveDevicesListLoader
import app.dive.util3.DiveUtil
import app.dive.util3.NotificationUtil
import app.dive.util3.PushNotificationUtil
import app.dive.util3.SsoUtil
import app.dive.util.launchSafely
import app.galmerel.DiveGdiProxy
import app.galmerel.ForegroundServiceManager
import app.gear.list.GearBroadcastReceiver
import app.gear.reminder.GearReminderManager
import app.valmerel.NightModeResolver
import app.tsb.TsbRegistrationManager
import app.notification2.PushInitializer
import app.pairing.AppPairingDelegate
import app.pairing.PairingRepository
import app.pairing.ServiceFactory
import app.pairing.SupportedPairingAdapter
import app.passcode4.DevicePasscodeManager
import app.passcode4.WalletCache
import app.preferences.PreferencesUtil
import app.background.BadgeTranslationManager
import app.background.SharedInstances
import app.onboarding2.DiveInstallMarker
import app.onboarding2.FinishSetupHelper
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.managers.retry.TaskRetryManager
import com.garmin.android.apps.dive.ui.more.settings.NightMode
import com.garmin.android.apps.dive.util.FeatureOnboardingFor217
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import com.garmin.android.wifisettings.WifiSettingsManager
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object AppHelpers {
    @JvmStatic
    fun getAppContext(): Context = DiveApp.appContext

    fun getAppName(): String = DiveApp.appName

    fun getCachedValue(): String = DiveApp.cachedValue

    /**
     * Reads under the same lock ActivityTracker uses for writing; it returns null if no activity
     * has resumed yet or the last one was collected.
     */
    fun getCurrentActivity(): Activity? {
        val lock = DiveApp.initLock
        lock.lock()
        return try { DiveApp.activityRef?.get() } finally { lock.unlock() }
    }

    /** Runs the initialization that follows a user's sign-in. */
    fun initAfterSignIn() {
        AppLogger.debug2("DiveApp", "handlePostSignInInitialization")
        // The flag is set before any other step, so it stays true even if a later step throws.
        DiveApp.initialized = true

        val account = AuthenticationHelper.getActiveAccount()
        if (account != null) {
            val connectData = account.connectData
            if (connectData != null) {
                AppLogger.debug2("DiveApp", "\n" + account.environment.name + "\n" + connectData.toJson().toString(4))
            }
        }

        DiveUtil.initRemoteConfig()

        PushInitializer.start(getAppContext())

        ForegroundServiceManager.bindSyncService()

        // Ensure required notification channels exist
        val context = getAppContext()
        NotificationUtil.createChannel(context, DiveNotificationChannel.ServiceReminders)
        NotificationUtil.createChannel(context, DiveNotificationChannel.CertificationExpiration)

        // Only a failure of the device refresh is caught and logged; an exception from any other
        // step ends the method early and skips every step after it.
        try {
            AppLogger.debug2("DiveApp", "Synchronize devices with GCM and GC...")
            PairedDeviceManager.refreshDevices()
        } catch (e: Exception) {
            AppLogger.error2("DiveApp", "Failed to synchronize devices with GCM and GC", e)
        }

        // A missing preference counts as false.
        val hasSetUserRole = PreferencesUtil.getBooleanPreference("hasSetUserRole", true) ?: false

        if (SsoUtil.hasCreatedAccount() && !hasSetUserRole) {
            // The flag is written before the coroutine starts, so a later call will not launch
            // setUserRole again, even if this run fails.
            PreferencesUtil.putBooleanPreference(true, "hasSetUserRole", true)
            GlobalScope.launch {
                setUserRole()
            }
        }

        // Double-checked locking creates the loader only once; the second null check inside the
        // lock stops two threads from each creating one.
        if (DiveDevicesListLoader.instance == null) {
            synchronized(DiveDevicesListLoader::class.java) {
                if (DiveDevicesListLoader.instance == null) DiveDevicesListLoader.instance = DiveDevicesListLoader()
            }
        }
        val listLoader = DiveDevicesListLoader.instance!!
        val broadcastManager = LocalBroadcastManager.getInstance(getAppContext())
        val gearFilter = GearBroadcastReceiver.intentFilter
        // Unregistering first means a repeated call leaves one registration of the same receiver
        // instead of two.
        broadcastManager.unregisterReceiver(listLoader.callbacks)
        broadcastManager.registerReceiver(listLoader.callbacks, gearFilter)

        if (GearListRepository.instance == null) {
            synchronized(GearListRepository::class.java) {
                if (GearListRepository.instance == null) GearListRepository.instance = GearListRepository()
            }
        }
        val observer = GearListRepository.instance!!
        observer.refreshGearList()
        val observerBroadcastManager = LocalBroadcastManager.getInstance(getAppContext())
        // Same unregister-then-register pattern as for the device list loader, with the same gear
        // intent filter.
        observerBroadcastManager.unregisterReceiver(observer.listLoader)
        observerBroadcastManager.registerReceiver(observer.listLoader, gearFilter)

        TsbRegistrationManager.registrationScope.launch {
            TsbRegistrationManager.uploadUnknownReservedTrainingTsbDevices()
        }

        // Load badge translations
        BadgeTranslationManager.refreshTranslations()
        // This single-value flow loads the localization file and applies it inside
        // BadgeTranslationManager.scope, so this call does not wait for it.
        flow {
            emit(BadgeTranslationManager.loadLocalizationFile())
        }.onEach {
            BadgeTranslationManager.applyTranslations(it)
        }.launchIn(BadgeTranslationManager.scope)

        // Decide whether the badge onboarding check has to run
        val previousVersionString = PreferencesUtil.getStringPreference("PreviousVersionKey", false) ?: "0"
        // A missing version string becomes "0", which makes a first run look like an upgrade from
        // the lowest version.
        val previousVersion = AppVersion(previousVersionString)

        val currentVersionString = PreferencesUtil.getStringPreference("CurrentVersionKey", false) ?: "0"
        val currentVersion = AppVersion(currentVersionString)

        var isFirstOnboarding217 = false
        // Example: previous "2.16" and current "2.17" pass both tests, so the 2.17 onboarding
        // feature is checked. Previous "2.17" fails the second test and leaves the value false.
        if (currentVersion.compareVersions(previousVersion) > 0 &&
            previousVersion.compareVersions(AppVersion("2.17")) < 0
        ) {
            isFirstOnboarding217 = DiveUtil.getFeatureOnboarding217() ==
                    FeatureOnboardingFor217.Badges
        }

        // The check launches if this is the 2.17 badge onboarding or if the stored flag is already
        // true. A missing flag does not launch it.
        if (isFirstOnboarding217 ||
            PreferencesUtil.getBooleanPreference("mNeedsBadgeOnboardingCheckKey", true) == true
        ) {
            PreferencesUtil.putBooleanPreference(true, "mNeedsBadgeOnboardingCheckKey", true)
            launchSafely(BadgeRepository.scope) {
                BadgeOnboardingChecker.check()
            }
        }

        // Retry failed requests
        TaskRetryManager.retryRequests()

        // Schedule gear reminder alarms
        GearReminderManager.ensureScheduled(getAppContext(), true)

        // Starts the sync service, or its foreground notification when notification access is off.
        ForegroundServiceManager.ensureNotificationService()

        // Registration happens only when a token is stored and the registered flag is not true. A
        // missing flag counts as not registered.
        if (PreferencesUtil.getStringPreference("FirebaseInstanceIdTokenKey", true) != null &&
            PreferencesUtil.getBooleanPreference("NotificationTokenRegisteredKey", true) != true
        ) {
            PushNotificationUtil.registerPushNotifications()
        }

        // The dive device list loader created above fetches the device list in its own scope.
        val collectorLauncher = listLoader
        // start runs in the loader's own scope, so this method does not wait for the device list.
        collectorLauncher.scope.launch {
            collectorLauncher.start()
        }

        FenveTixCache.refreshCache()

        // Ensure only one finish-setup job runs at a time
        val finishSetupLock = FinishSetupHelper.lock
        // Holding the lock makes the check-and-launch one step, so concurrent calls cannot both
        // start a marker job. A job launches only when none is active and the install is not yet
        // marked.
        finishSetupLock.lock()
        try {
            val job = FinishSetupHelper.job
            val alreadyMarked = PreferencesUtil.getBooleanPreference("FinishSetupHelper_installMarked", true) == true

            if ((job == null || !job.isActive) && !alreadyMarked) {
                FinishSetupHelper.job = FinishSetupHelper.scope.launch {
                    DiveInstallMarker().markInstalled()
                }
            }
        } finally {
            finishSetupLock.unlock()
        }

        WifiSettingsManager.init(SharedInstances.instance)

        // The device client has to be up before its connection listeners are added; nothing else starts it first.
        initPairing()
        GdiClient.getInstance().connectionManager.addListener(WalletCache.mutex)
        GdiClient.getInstance().connectionManager.addListener(DevicePasscodeManager.listener)
    }

    /**
     * Each initializer is guarded by its own isInitialized check, so repeated calls do not
     * initialize it again. DiveGdiProxy is always set up before pairing.
     */
    fun initPairing() {
        if (!DiveGdiProxy.isInitialized()) {
            DiveGdiProxy.initialize()
        }

        if (!PairingInitializer.isInitialized()) {
            PairingInitializer.initialize(
                AppPairingDelegate(),
                SupportedPairingAdapter(),
                PairingRetrofitServerDelegate(ServiceFactory()),
                PairingRepository()
            )
        }
    }

    /**
     * Example: uiMode 0x21 masked with 0x30 gives UI_MODE_NIGHT_YES, so the device-setting branch
     * returns true. Only Dark, or a device reporting night, gives true; every other setting
     * returns false.
     */
    fun isNightModeActive(): Boolean {
        return when (NightModeResolver.currentNightMode()) {
            NightMode.UseDeviceSetting -> {
                val mode = getAppContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                when (mode) {
                    Configuration.UI_MODE_NIGHT_YES -> true
                    Configuration.UI_MODE_NIGHT_NO,
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> false
                    else -> false
                }
            }
            NightMode.Dark -> true
            else -> false
        }
    }
}
