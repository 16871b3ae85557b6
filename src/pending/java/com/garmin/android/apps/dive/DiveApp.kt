package com.garmin.android.apps.dive

import android.annotation.SuppressLint
import android.app.Activity
import androidx.startup.AppInitializer
import auth.codec.JsonCodec
import app.adapters.ActivityTracker
import app.adapters.ReviewHelpfulnessHandler
import app.adapters.CrashReportingHandler
import app.adapters.PendingListTask
import app.adapters.AppHelpers
import app.consent2.ConsentRepository
import app.onboarding4.DispatchFunction
import app.proxy.AppUtils
import app.util3.AuthenticationHelper
import app.dive.util3.SsoUtil
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.theme3.DefaultValueProvider
import alerts.AlertItem
import coroutines.CoroutineLauncher
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import android.app.ActivityManager
import android.app.Application
import android.content.Context

/**
 * The Application class of the Dive app.
 */
class DiveApp : Application() {
    /**
     * The activity reference is weak so that a finished Activity can still be garbage collected
     * while this static field points to it.
     */
    companion object {
        private const val LOG_TAG = "DiveApp"
        var activityRef: WeakReference<Activity>? = null

        /**
         * Holds only the application context, which lives as long as the process, so no Activity
         * or View is kept alive through this static.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context

        val initLock = ReentrantLock()
        var initialized = false

        const val fileProviderAuthority = "com.garmin.android.apps.dive.fileprovider"

        val lazyHolder = lazy(DefaultValueProvider(8))
    }

    private val lifecycleCallbacks = ActivityTracker()
    private val appScope = CoroutineScopeFactory.create(CoroutineLauncher.newContext())

    override fun onCreate() {
        super.onCreate()
        // Assigned before any initializer runs, because reading this lateinit field before it is
        // set throws UninitializedPropertyAccessException.
        appContext = applicationContext
        AppInitializer.getInstance(AppHelpers.getAppContext())
            .initializeComponent(
                com.garmin.android.apps.dive.initialization.main.AuthenticationPartialInitializer::class.java
            )
        // The current default handler is captured before it is replaced and is handed to the
        // crash-reporting handler.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler(defaultHandler))

        AuthenticationHelper.initialize()

        initProcess()
    }


    /**
     * Runs in every process of the app. Everything after the process-name check runs only in the
     * main process.
     */
    fun initProcess() {
        AppInitializer.getInstance(AppHelpers.getAppContext())
            .initializeComponent(
                com.garmin.android.apps.dive.initialization.app.DiveInitializer::class.java
            )
        val packageName = packageName
        AppLogger.d(LOG_TAG, "initProcess")

        // get the currently running process info
        val am: ActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val pid = android.os.Process.myPid()
        // runningAppProcesses may be null, or may have no entry for this pid. Either way the name
        // falls back to packageName, so the process is treated as the main one.
        val currentProcInfo = am.runningAppProcesses?.firstOrNull { info ->
            pid == info?.pid
        }
        val processName = currentProcInfo?.processName ?: packageName
        // Secondary processes return here. They get no lifecycle callbacks, no main-process
        // initializers and no sign-in work.
        if (!packageName.equals(processName, ignoreCase = true)) {
            // Handle other process if applicable
            AppLogger.d(LOG_TAG, "initChildProcess: $processName")
            return
        }
        // The main process name equals the package name
        AppLogger.d(LOG_TAG, "initMainProcess")

        registerActivityLifecycleCallbacks(lifecycleCallbacks)

        AppInitializer.getInstance(AppHelpers.getAppContext())
            .initializeComponent(
                com.garmin.android.apps.dive.initialization.main.MainProcessInitializer::class.java
            )
        JsonCodec(DispatchFunction(this, 10))
        AppUtils.getInstance().stateChangeListeners.add(
            ReviewHelpfulnessHandler(this)
        )

        // Both checks must pass. A signed-in user with no profile country skips consent and
        // post-sign-in initialization.
        val isSignedInAlready =
            AuthenticationHelper.isSignedIn(false) && SsoUtil.getUserProfileCountry() != null

        if (isSignedInAlready) {
            // Consent is initialized before initAfterSignIn runs.
            ConsentRepository.initialize(AlertItem())
            AppHelpers.initAfterSignIn()
        }

        // Runs on appScope, so onCreate does not wait for this task.
        CoroutineLauncher.launch(
            coroutineScope = appScope,
            block = PendingListTask(2, null),
        )
    }
}
