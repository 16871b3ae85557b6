/*
 * Fetches the controls menu for the configured device ID and passes the asynchronous result to a
 * MultiRoleHandler, together with the callback, this loader and the section name. Saving is not
 * supported and only logs.
 */
package app.settings8

import callbacks.ResultCallback
import app.api.GcApiClient
import app.config.DeviceSettingsConfiguration
import app.config.NetworkConfiguration
import app.dispatch2.MultiRoleHandler
import app.util2.DynamicSettingsLogger
import retrofit2.Call

class ControlsResetDataLoader(
    networkConfiguration: NetworkConfiguration,
    @JvmField val deviceSettingsConfiguration: DeviceSettingsConfiguration,
) : StrideDataLoader {

    @JvmField
    val repository = GcApiClient.getClient(networkConfiguration)

    override fun onDataLoaded(section: String, callback: ResultCallback) {
        // If building or enqueuing the call throws, the callback gets onError with a null message
        // and a "No data" exception, so the caller is not left waiting.
        try {
            @Suppress("UNCHECKED_CAST")
            (repository.api.getControlsMenu(deviceSettingsConfiguration.deviceID) as Call<Any?>)
                .enqueue(
                    MultiRoleHandler(
                        callback,
                        this,
                        section,
                        10
                    )
                )
        } catch (e: Exception) {
            LOG.logbackError("onDataLoaded: Exception")
            callback.onError(null, Exception("No data"))
        }
    }

    override fun saveSettings(request: MultiRoleHandler, callback: MultiRoleHandler) {
        LOG.logbackError("saveData: Should not be here for save.")
    }

    companion object {
        @JvmField
        val LOG = DynamicSettingsLogger("DSL-ControlsResetDataLoader", "")
    }
}
