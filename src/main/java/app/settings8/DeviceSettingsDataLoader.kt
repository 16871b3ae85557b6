package app.settings8

import callbacks.ResultCallback
import app.api.GcApiClient
import app.config.DeviceSettingsConfiguration
import app.config.NetworkConfiguration
import app.dispatch2.MultiRoleHandler
import app.dsl.transform.DataTransformFactory
import app.dsl.transform.IdentityDataTransform
import app.tasks.DispatchRunnable
import app.util2.AppHelper
import app.util2.DynamicSettingsLogger
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DeviceSettingsDataLoader(
    networkConfiguration: NetworkConfiguration,
    @JvmField val deviceSettingsConfiguration: DeviceSettingsConfiguration,
) : StrideDataLoader {

    @JvmField
    val repository = GcApiClient.getClient(networkConfiguration)

    /**
     * One thread runs loads and saves in submission order, so two of them never overlap.
     */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Computed once at construction in the default time zone; a long-lived loader keeps the date
     * it was created with.
     */
    @JvmField
    val dateString: String =
        DateTimeFormat.forPattern("yyyy-MM-dd").print(DateTime.now())

    /**
     * Removes [key] from [rootObject] and returns its value when the key's data transform
     * is an [IdentityDataTransform]; otherwise, or on failure, returns an empty string.
     */
    fun extractOptionValue(rootObject: JSONObject, key: String): String {
        var dataValue = ""
        var dataSource: IdentityDataTransform? = null
        try {
            // The key is removed even when its value is later discarded, so rootObject loses it in
            // either case.
            val value = rootObject.remove(key)
            if (value != null) {
                dataValue = value.toString()
            }
            val dataTransform = DataTransformFactory.getManager(deviceSettingsConfiguration, key)
            // Check if data transform is identity.
            try {
                dataSource = dataTransform as IdentityDataTransform
            } catch (ignored: ClassCastException) {
            }
        } catch (e: Exception) {
            LOG.logbackError("getUpdatedActivityOptionsData: failed $e.")
            return ""
        }
        return if (dataSource != null) {
            dataValue
        } else {
            ""
        }
    }

    override fun onDataLoaded(section: String, callback: ResultCallback) {
        executor.execute(DispatchRunnable(this, section, callback, 27))
    }

    /**
     * The request's tertiary value must be a String. Any other type throws ClassCastException on
     * the caller's thread before anything is queued.
     */
    override fun saveSettings(request: MultiRoleHandler, callback: MultiRoleHandler) {
        executor.execute(
            DispatchRunnable(
                request.tertiary as String,
                this,
                callback,
                26
            )
        )
    }

    companion object {
        @JvmField
        val LOG = DynamicSettingsLogger("DSL-DeviceSettingsDataLoader", "")
    }

}
