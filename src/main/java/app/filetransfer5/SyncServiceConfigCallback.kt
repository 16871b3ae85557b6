/*
 * Bundles the app's sync configuration and job queue with helpers that the sync classes query: app
 * context, server environment, sign-in state, auto-upload permission and upload consent. It also
 * keeps a per-unit cache of the data types a pending sync asked for. LegacySyncManager sets an
 * entry when a request starts and clears it when the request is rejected or the device is gone.
 */
package app.filetransfer5

import app.device.GdiService
import app.devicesync2.SyncJobQueue
import app.filetransfer.CheckMode
import app.filetransfer.SyncOptions
import app.filetransfer.TransferHelper
import app.dive.util3.SsoUtil
import pairing.PermissionsConfigUtil
import app.polling.MutexRunner
import app.galmerel.DiveSyncConfiguration
import android.content.Context
import android.content.SharedPreferences
import app.consent2.ConsentRepository
import android.content.Intent
import com.garmin.device.datatypes.DeviceProfile
import config2.ServerEnvironment
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap

class SyncServiceConfigCallback(
    val configuration: DiveSyncConfiguration,
    val jobQueue: SyncJobQueue) {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("DataQueryCallbackShim"))
    private val mutex: MutexRunner = MutexRunner()
    /**
     * Maps a unit id to a list of upload data types, or to an empty list when the file-list check
     * is blocked.
     */
    private val resultCache = ConcurrentHashMap<Long, Any>()

    /** The device whose sync events this app receives. */
    @JvmField
    val eventSink = app.devicesync2.SyncEventSink()

    companion object {
        // The cast throws ClassCastException when the shared TransferHelper configuration is of
        // another type.
        @JvmStatic
        fun getSyncConfiguration(): DiveSyncConfiguration =
            TransferHelper.getInstance().configuration as DiveSyncConfiguration
    }

    /**
     * Throws NullPointerException when the configuration has no app context.
     */
    fun getContext(): Context = configuration.appContext!!

    /** The environment that this sync app is associated with. */
    fun getServerEnvironment(): ServerEnvironment {
        // Check if we have a non-null ServiceConfig before returning kt environment
        return if (getSyncConfiguration().syncRetrofitDelegate != null) {
            // With no retrofit delegate configured, production is returned without asking SsoUtil.
            SsoUtil.currentEnvironment()
        } else {
            ServerEnvironment.PROD
        }
    }

    /** Whether a user is signed in, so that the sync server can be called with valid credentials. */
    fun isUserTokenValid(): Boolean = SsoUtil.isUserSignedIn(false)

    /**
     * True only when a retrofit delegate exists and SsoUtil reports a non-null current
     * environment.
     */
    fun hasServiceConfig() = (if (getSyncConfiguration().syncRetrofitDelegate != null)
        SsoUtil.currentEnvironment() else null) != null

    fun updateResultCache(mac: Long, options: SyncOptions?) {
        // Holding the map's monitor applies concurrent updates one at a time.
        synchronized(resultCache) {
            // Example: options with checkDeviceFileList BLOCKED store an empty list even when
            // upload types are set; options with no upload types remove the entry, as null does.
            when {
                options == null -> resultCache.remove(mac)
                options.checkDeviceFileList == CheckMode.BLOCKED -> resultCache.put(mac, emptyList<Any>())
                else -> options.uploadDataTypes?.toList()?.let { resultCache[mac] = it }
                    ?: resultCache.remove(mac)
            }
        }
    }

    fun isFeatureEnabled(i: Int): Boolean {
        return false
    }

    fun onStartService(context: Context, intent: Intent) {
    }

    fun shouldAutoUpload(profile: DeviceProfile): Boolean {
        return try {
            PermissionsConfigUtil.isPermissionEnabled(profile)
        } catch (ex: Exception) {
            LoggerFactory.getLogger("SYNC#SyncServiceConfigCallback").error("Failed autoUpload check for $profile", ex)
            // A failed permission check falls back to allowing auto-upload.
            true
        }
    }

    fun startGdiService(context: Context) {
        try {
            val intent = Intent(context, GdiService::class.java)
            onStartService(context, intent)
        } catch (e: ClassNotFoundException) {
            LoggerFactory.getLogger("SYNC#SyncServiceConfigCallback").error("Failed to start GdiService", e)
        }
    }

    /**
     * Keeps the configuration's upload flag in step with the stored upload consent: evaluates
     * [isUploadBlocked] now and again on each change of the consent preferences, until the caller's
     * coroutine is cancelled.
     */
    suspend fun observeUploadConsent(isUploadBlocked: () -> Boolean) {
        // Evaluated once before subscribing, so the flag is correct even if consent never changes.
        configuration.uploadAllowed = !isUploadBlocked()
        val preferences = ConsentRepository.consentPrefs.preferences
        // The local keeps the listener reachable across the suspension; SharedPreferences holds
        // listeners only weakly.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            configuration.uploadAllowed = !isUploadBlocked()
        }
        // The continuation is never resumed, so the call ends only by cancellation, which
        // unregisters the listener.
        suspendCancellableCoroutine<Unit> { continuation ->
            preferences.registerOnSharedPreferenceChangeListener(listener)
            continuation.invokeOnCancellation {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }
}
