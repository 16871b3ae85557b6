/*
 * Holds the network factory, an IO coroutine scope and a logger that the device retrieval
 * functions share, and uploads one device's connection info. uploadNewDeviceInfo gets a Retrofit
 * instance from createNetworkService, serialises the connection info to JSON and sends it under
 * the connection type's value, while getKnownDevices and getRegisteredDevices reuse the same
 * scope, logger and createNetworkService.
 */
package app.device.retrieval

import app.device.connection.DeviceConnectionApi
import app.settings.bridge.SettingsBridge
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrieval.NetworkServiceFactory

class GcDeviceRetriever(
    networkServiceFactory: NetworkServiceFactory,
    settingsBridge: SettingsBridge?,
) : DeviceSource {

    private val networkServiceFactory: NetworkServiceFactory? = networkServiceFactory

    val scope: CoroutineScope

    init {
        // The SupervisorJob keeps one failing child, such as a registered-devices fetch, from
        // cancelling the scope or its other children.
        this.scope = AncsProtoHelper.createCoroutineScope("GCDeviceRetriever", Dispatchers.IO + kotlinx.coroutines.SupervisorJob())

        Json(builderAction = JsonSettingsConfigurator)
    }

    val logger by lazy(GcRetrieverLoggerSupplier)

    /**
     * Every failure is logged and swallowed, so callers never learn of it; this includes a missing
     * connection type, where the !! throws NullPointerException.
     */
    override suspend fun uploadNewDeviceInfo(deviceId: Long, connectionInfo: ConnectionInfoDto) {
        try {
            val networkService = createNetworkService().create(DeviceConnectionApi::class.java)
            val connectionType = connectionInfo.connectionType!!
            val apiName = connectionType.value
            val requestBody: RequestBody = connectionInfo.toJSON().toRequestBody("application/json".toMediaTypeOrNull())
            val response: Response<*> = networkService.updateConnection(deviceId, apiName, requestBody)

            logger.debug("uploadNewDeviceInfo $deviceId completed, http response ${response.raw().code}")
        } catch (e: Throwable) {
            logger.error("uploadNewDeviceInfo $deviceId failed", e)
        }
    }

    suspend fun createNetworkService(): Retrofit {
        // The service host is the environment's connectApiHost, or null when getEnv returns null.
        val delegate = this.networkServiceFactory ?: throw IllegalStateException("no delegate or factory provided")
        val environment = delegate.getEnv()
        return delegate.createService(environment?.connectApiHost)
    }

}
