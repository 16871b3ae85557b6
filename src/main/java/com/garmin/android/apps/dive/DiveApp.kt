/*
 * Sets up shared app state once per process and starts the main-process services. onCreate stores
 * the application context and instance in the companion, runs the authentication startup
 * component, wraps the uncaught exception handler and initializes authentication before calling
 * initProcess. initProcess runs DiveInitializer in every process but goes on only when the process
 * name equals the package name. In that main process it registers activity callbacks, runs
 * MainProcessInitializer and starts sign-in-dependent and background work. Companion accessors
 * read appContext, so they work only after onCreate has set it.
 */
package com.garmin.android.apps.dive

import android.annotation.SuppressLint
import android.app.Activity
import androidx.startup.AppInitializer
import auth.codec.JsonCodec
import app.adapters.ActivityTracker
import app.adapters.ReviewHelpfulnessHandler
import app.adapters.CrashReportingHandler
import app.adapters.pendingListTask
import app.adapters.AppHelpers
import app.valmerel.FetchUserSettingsJob
import app.dive.sync.OfflineFenveTixManager
import app.consent2.ConsentRepository
import app.onboarding4.DispatchFunction
import app.background.ForegroundTracker
import app.util3.AuthenticationHelper
import app.dive.util3.SsoUtil
import app.dive.util3.AppLogger
import app.theme3.DefaultValueProvider
import consent2.ConsentSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import android.app.ActivityManager
import android.app.Application
import android.content.Context

/**
 * The Application class of the Dive app.
 */
class DiveApp : Application() {
    companion object {
        private const val LOG_TAG = "DiveApp"
        /**
         * Held weakly so a stored Activity can still be garbage collected once destroyed, after
         * which get() returns null; onMainActivityCreated writes it under initLock.
         */
        var activityRef: WeakReference<Activity>? = null

        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context

        val initLock = ReentrantLock()
        var initialized = false

        const val fileProviderAuthority = "com.garmin.android.apps.dive.fileprovider"

        /**
         * lazy runs DefaultValueProvider(8) once, on the first read of cachedValue, and keeps the
         * result; the cast there throws ClassCastException if that result is not a String.
         */
        val lazyHolder = lazy(DefaultValueProvider(8))

        val cachedValue: String
            get() = lazyHolder.value as String

        lateinit var instance: DiveApp

        val context: Context
            get() = appContext

        /**
         * The property context already compiles to a JVM method named getContext, so this function
         * needs another JVM name to avoid a signature clash; getAppContext and getAppName below
         * clash with their properties the same way.
         */
        @JvmName("requireContext")
        fun getContext(): Context = appContext

        @JvmName("requireAppContext")
        fun getAppContext(): Context = appContext

        fun applicationContext(): Context = appContext

        fun appContext(): Context = appContext

        /** The app's label, as the launcher shows it. */
        val appName: String
            get() = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()

        @JvmName("appNameOf")
        fun appName(): String = appName

        @JvmName("requireAppName")
        fun getAppName(): String = appName

        fun getCurrentActivity(): Activity? = AppHelpers.getCurrentActivity()

        fun initPairing() = AppHelpers.initPairing()

        /** Uploads the offline dives that wait for an upload. */
        suspend fun syncPendingDives() {
            OfflineFenveTixManager.uploadPendingDives()
        }

        /** The main activity is the current activity from its creation on. */
        fun onMainActivityCreated(activity: Activity) {
            initLock.lock()
            try {
                activityRef = WeakReference(activity)
            } finally {
                initLock.unlock()
            }
        }

        /**
         * Fetches the user's settings again. FetchUserSettingsJob logs and rethrows a failure; it
         * stops here, and the scope keeps the failed request, a child of the calling job, from
         * cancelling the caller.
         */
        suspend fun refreshSettings() {
            try {
                coroutineScope { FetchUserSettingsJob().run() }
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so without this rethrow the catch
                // below would swallow cancellation of the calling coroutine.
                throw e
            } catch (e: Exception) {
                // already logged by the job
            }
        }
    }

    fun appContext(): Context = applicationContext

    private val lifecycleCallbacks = ActivityTracker()
    /**
     * SupervisorJob lets one launched child fail without cancelling the scope or its siblings;
     * with no dispatcher given, launches run on Dispatchers.Default.
     */
    @JvmField
    val appScope = CoroutineScope(SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        // Set first so that initializers and companion accessors reading appContext find it; a
        // read before this line throws UninitializedPropertyAccessException.
        appContext = applicationContext
        instance = this
        // androidx.startup runs a component and its declared dependencies once per process; later
        // calls for the same class return the cached result.
        AppInitializer.getInstance(AppHelpers.getAppContext())
            .initializeComponent(
                com.garmin.android.apps.dive.initialization.main.AuthenticationPartialInitializer::class.java
            )
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler(defaultHandler))

        AuthenticationHelper.initialize()

        initProcess()
    }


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
        // runningAppProcesses can be null or lack this pid; either way the name falls back to the
        // package name, so the process is treated as the main one.
        val currentProcInfo = am.runningAppProcesses?.firstOrNull { info ->
            pid == info?.pid
        }
        val processName = currentProcInfo?.processName ?: packageName
        // Example: with package "pkg", a process named "pkg" goes on, while one named "pkg:sync"
        // logs and returns after only DiveInitializer has run.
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
        ForegroundTracker.getInstance().listeners.add(
            ReviewHelpfulnessHandler(this)
        )

        // Both checks must pass, signed in (asked with false) and a non-null profile country,
        // before consent and post-sign-in setup start here.
        val isSignedInAlready =
            AuthenticationHelper.isSignedIn(false) && SsoUtil.getUserProfileCountry() != null

        if (isSignedInAlready) {
            ConsentRepository.initialize(ConsentSettings())
            AppHelpers.initAfterSignIn()
        }

        // Launched on appScope so onCreate returns without waiting for it.
        appScope.launch { pendingListTask() }
    }
}
