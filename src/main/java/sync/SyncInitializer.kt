/*
 * Process-wide holder for sync setup. initialize stores the config callback, analytics, settings
 * and server delegate once under a lock, and creates the shared DeviceSyncWorker if none exists.
 * Later calls only log a warning, so the first arguments win. getScopeHolder, getAppVersion and
 * reads of dataCallback or syncServerDelegate need initialize to have run first, because reading
 * an unset lateinit property throws UninitializedPropertyAccessException.
 */
package sync

import analytics.SyncAnalyticsCallback
import android.content.Context
import android.content.pm.PackageManager
import ch.qos.logback.classic.Logger
import animation.period.DeviceSyncWorker
import app.devicesync.DeviceSyncHandler2
import app.filetransfer5.SyncServiceConfigCallback
import logging.getRollingFileLogger
import app.serialization3.GraphQlSupport

object SyncInitializer {
    private val log: Logger = getRollingFileLogger("SyncInitializer")
    /**
     * The empty array serves only as the monitor that initialize and isInitialized both lock on.
     */
    private val lock: ByteArray = ByteArray(0)
    private var appVersion: String? = null
    @JvmField
    var sessionStore: SyncAnalyticsCallback? = null
    private var settingsStore: GraphQlSupport? = null
    private var initialized = false

    lateinit var syncServerDelegate: DeviceSyncHandler2
        private set

    /** The sync server delegate, whose scope runs the upload and fetch jobs. */
    @JvmStatic
    fun getScopeHolder(): DeviceSyncHandler2 = syncServerDelegate

    @JvmStatic
    lateinit var dataCallback: SyncServiceConfigCallback
        private set

    /** Returns the app's version name, read from the package manager once and cached; "1.0" if it cannot be read. */
    @JvmStatic
    fun getAppVersion(): String {
        val appVersion = appVersion
        // An empty cached value counts as no value and is read again.
        if (!appVersion.isNullOrEmpty()) {
            return appVersion
        }
        val context = dataCallback.getContext()
        val packageManager: PackageManager = context.packageManager

        var versionName: String
        try {
            @Suppress("DEPRECATION")
            val packageInfo = packageManager.getPackageInfo(
                context.packageName, 0
            )
            // A null versionName makes !! throw, and the catch turns that into the "1.0" default
            // like any other lookup failure.
            versionName = packageInfo.versionName!!
        } catch (e: Exception) {
            this.log.error("Cannot get app version from package manager! Returning default [1.0] from getAppVersion()")
            versionName = "1.0"
        }
        // The default is cached too, so a failed lookup is not retried.
        this.appVersion = versionName
        return versionName
    }

    @JvmStatic
    fun initialize(
        callback: SyncServiceConfigCallback,
        serverDelegate: DeviceSyncHandler2,
        analytics: SyncAnalyticsCallback,
        settings: GraphQlSupport
    ) {
        synchronized(this.lock) {
            if (!this.initialized) {
                this.dataCallback = callback
                this.sessionStore = analytics
                this.settingsStore = settings
                val context: Context = dataCallback.getContext()
                // An existing shared DeviceSyncWorker instance is kept. A new one is made only
                // when none exists.
                if (DeviceSyncWorker.instance == null) {
                    DeviceSyncWorker.instance = DeviceSyncWorker(context, 4)
                }
                this.syncServerDelegate = serverDelegate
                this.initialized = true
            } else {
                this.log.warn("SyncInitializer was already initialized")
            }
        }
    }

    @JvmStatic
    val isInitialized: Boolean
        get() {
            synchronized(this.lock) { return this.initialized }
        }
}
