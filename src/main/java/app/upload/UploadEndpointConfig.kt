/*
 * Shares one upload configuration per process. getInstance lazily builds it from the application
 * context together with an UploadConfigLoader, and getErrorCodeForDevice turns the error the
 * loader cached for a device into a SyncFailureCode carrying the error's message as detail.
 */
package app.upload

import android.content.Context
import app.settings.bridge.SettingsBridge
import app.sync.SyncFailureCode
import app.ui.helper.DiveUtils
import com.garmin.sync.UploadConfigurationLoader.UploadConfigurationException.ExceptionType
import upload.config.UploadConfigLoader

class UploadEndpointConfig(context: Context) {

    /**
     * The application context is kept, not the one passed in; UploadEndpointLookup reads it to
     * reach the device store.
     */
    val appContext: Context = context.applicationContext

    val endpointStore: UploadConfigLoader

    val logger = DiveUtils.getRollingFileLogger("SYNC#UploadEndpointConfig")

    init {
        this.endpointStore = UploadConfigLoader("SYNC#", SettingsBridge(10), appContext)
    }


    fun getErrorCodeForDevice(deviceId: Long): SyncFailureCode? {
        var failureCode: SyncFailureCode? = null
        // A device with no cached entry gives a null error, falls to else and returns null; each
        // known type maps to the SyncFailureCode of the same name, with the error's message as
        // detail.
        val error = endpointStore.endpointCache[deviceId]
        when (error?.type) {
            ExceptionType.JSON_EXCEPTION -> {
                failureCode = SyncFailureCode.JSON_EXCEPTION
                failureCode.detail = error?.message
            }

            ExceptionType.EMPTY_SERVER_RESPONSE -> {
                failureCode = SyncFailureCode.EMPTY_SERVER_RESPONSE
                failureCode.detail = error?.message
            }

            ExceptionType.OMT_EXCEPTION_MESSAGE -> {
                failureCode = SyncFailureCode.OMT_EXCEPTION_MESSAGE
                failureCode.detail = error?.message
            }

            ExceptionType.INVALID_SERVER_ENDPOINT -> {
                failureCode = SyncFailureCode.INVALID_SERVER_ENDPOINT
                failureCode.detail = error?.message
            }

            ExceptionType.REMOTE_DEVICE_EXCEPTION -> {
                failureCode = SyncFailureCode.REMOTE_DEVICE_EXCEPTION
                failureCode.detail = error?.message
            }

            ExceptionType.UNEXPECTED_SERVER_RESPONSE -> {
                failureCode = SyncFailureCode.UNEXPECTED_SERVER_RESPONSE
                failureCode.detail = error?.message
            }

            ExceptionType.NO_RESPONSE_ON_UPLOAD_CONFIG -> {
                failureCode = SyncFailureCode.NO_RESPONSE_ON_UPLOAD_CONFIG
                failureCode.detail = error?.message
            }

            else -> {
            }
        }
        return failureCode
    }

    companion object {
        @Volatile
        private var instance: UploadEndpointConfig? = null

        fun getInstance(context: Context): UploadEndpointConfig {
            // Double-checked locking: the volatile field lets the unlocked check see a finished
            // instance, and the second check inside the lock stops two threads from both creating
            // one. Only the first caller's context is used, and later contexts are ignored.
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null)
                        instance = UploadEndpointConfig(context)
                }
            }
            return instance!!
        }

        private val LOCK = Object()
    }
}
