/*
 * Turns device-service operations into suspending calls. Each public method builds a fresh
 * DeviceServiceApi through createApi and prepares the request. It then enqueues the Retrofit Call
 * and suspends until the callback holding the continuation resumes it. createApi needs an OkHttp
 * client that carries a user-agent interceptor and an OAuth interceptor, and it throws when no
 * client can be made. Results come back as ApiResponse, except the firmware check, which yields a
 * QueueStatus.
 */
package remoteapi

import app.network.auth.HttpClientFactory
import com.garmin.sync.gc.server.CheckDeviceFirmwareUpdateException
import httpclient.runInterceptorChain
import java.net.HttpURLConnection
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import com.garmin.android.apps.dive.network.response.LoggingInterceptor
import app.network.OAuth1Interceptor
import app.consent.network.OAuthInterceptor
import app.network.UserAgentInterceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.slf4j.LoggerFactory
import app.pairing.ServiceFactory
import redaction.redactUrl
import retrofit2.Retrofit
import app.dive.util3.SsoUtil
import app.io.RandomAccessStream
import app.analytics.QueueStatus
import config2.ServerEnvironment

class DeviceSyncClient(loggerTag: String, val settings: ServiceFactory) {

    /**
     * Passed as a Long to FirmwareUpdateCheckCallback; 96000 ms is 96 seconds.
     */
    val timeoutMs = 96000

    val logger = LoggerFactory.getLogger("${loggerTag}RetrofitDelegate")

    /**
     * The base URL is https plus connectApiHost from SsoUtil, passed through
     * ServerEnvironment.pointed. Each call creates a new Retrofit instance and client, so nothing
     * is cached between requests.
     */
    suspend fun createApi(deviceId: Long): DeviceServiceApi =
        Retrofit.Builder().let { builder ->
            val baseUrl = SsoUtil.getServiceConfig().connectApiHost

            runBlocking(EmptyCoroutineContext) { HttpClientFactory.pairingHttpClient(null) }.createClient()
                ?.let { client ->
                    runInterceptorChain(client)
                }
            // A null client falls through the safe calls to the final throw, which reports the
            // user as not signed in. A client missing either required interceptor throws before
            // the builder is configured.
            runBlocking(EmptyCoroutineContext) { HttpClientFactory.pairingHttpClient(null) }.createClient()
                ?.also { clientImpl ->
                    clientImpl.interceptors
                        .takeIf { it.none { it is UserAgentInterceptor } }
                        ?.let {
                            throw IllegalArgumentException("Okhttp client must supply UserAgentInterceptor")
                        }

                    clientImpl.interceptors
                        .takeIf { it.none { it is OAuthInterceptor || it is OAuth1Interceptor } }
                        ?.let {
                            throw IllegalArgumentException("Okhttp client must supply oauth credentials interceptor")
                        }

                    clientImpl.interceptors.any { it is LoggingInterceptor }

                    // The host comes from SsoUtil (or the host setting), and the scheme is always https.
                    builder.baseUrl(ServerEnvironment.pointed("https://$baseUrl"))
                    builder.client(clientImpl)
                }?.run {
                    builder.build().create(DeviceServiceApi::class.java)
                } ?: throw IllegalArgumentException("cannot make GC call when not signed in")
        }

    suspend fun checkFirmwareUpdate(
        deviceSsoId: Long,
        deviceXml: ByteArray,
        enableDeltaUpdateFeature: Boolean,
        forceActivePhase: Boolean,
        libVersion: String?
    ): QueueStatus {
        // Rejecting empty XML here means no client is built and no request is sent, and the cause
        // is wrapped with a null second argument.
        if (deviceXml.isEmpty()) {
            throw CheckDeviceFirmwareUpdateException(IllegalArgumentException("deviceXmlBytes required"), null)
        }

        val requestBody = deviceXml.toRequestBody("application/xml; charset=utf-8".toMediaTypeOrNull())
        val api = createApi(deviceSsoId)
        // The two Booleans become the strings true or false for the delta and bypassPhasedRollout
        // query values. The callback also receives this client and the timeout.
        return suspendCoroutine { cont ->
            api.checkFirmwareUpdate(
                requestBody,
                enableDeltaUpdateFeature.toString(),
                forceActivePhase.toString(),
                libVersion
            )
                .enqueue(FirmwareUpdateCheckCallback(this, timeoutMs.toLong(), cont))
        }
    }

    suspend fun getDeviceMessages(
        deviceSsoId: Long,
        libVersion: String?,
        eTags: Map<String, String>
    ): ApiResponse {
        logger.debug("getDeviceMessages for device: $deviceSsoId")
        val api = createApi(deviceSsoId)
        return suspendCoroutine { cont ->
            api.getDeviceMessages(deviceSsoId, libVersion, eTags)
                .enqueue(ContinuationCallbackWithArg(cont))
        }
    }

    suspend fun getFitDeviceMessage(
        deviceSsoId: Long,
        deviceMessageUrl: String,
        libVersion: String?,
        headers: Map<String, String>
    ): ApiResponse {
        logger.debug("getFitDeviceMessage for device: $deviceSsoId URL: ${deviceMessageUrl.redactUrl()}")
        val api = createApi(deviceSsoId)
        // Logic to port relative path's to absolute excluding host
        val path = StringBuilder().apply {
            if (!deviceMessageUrl.trim { it <= ' ' }.startsWith("/")) {
                append("/")
            }
            append(deviceMessageUrl.trim { it <= ' ' })
        }.toString()

        // Uses ResultCallback, unlike getBinaryFile and fetchFile, which use ContinuationCallback.
        return suspendCoroutine { cont -> api.getFitDeviceMessage(path, libVersion, headers).enqueue(ResultCallback(cont)) }
    }

    suspend fun ackDeviceMessage(
        deviceSsoId: Long,
        messageId: Long,
        status: String,
        libVersion: String?
    ): ApiResponse {
        logger.debug("ackDeviceMessage for device: $deviceSsoId messageId: $messageId  status: $status")
        // An empty status is sent as received, so the server always gets a non-empty status query
        // value.
        val statusStr = if (status.isEmpty()) "received" else status
        val api = createApi(deviceSsoId)
        return suspendCoroutine { cont -> api.updateMessageStatus(messageId, statusStr, libVersion).enqueue(ResultCallback(cont)) }
    }

    suspend fun getBinaryFile(
        deviceSsoId: Long,
        fileUrl: String,
        libVersion: String?,
        headers: Map<String, String>
    ): ApiResponse {
        logger.debug("getBinaryFile for device: $deviceSsoId URL: ${fileUrl.redactUrl()}")
        val api = createApi(deviceSsoId)
        return suspendCoroutine { cont -> api.getBinaryFile(fileUrl, libVersion, headers).enqueue(ContinuationCallback(cont)) }
    }

    suspend fun fetchFile(
        deviceSsoId: Long,
        fileRelativePathUrl: String,
        libVersion: String?
    ): ApiResponse {
        val api = createApi(deviceSsoId)
        // fileRelativePathUrl goes to @Url unchanged, without the slash handling used in
        // getFitDeviceMessage.
        return suspendCoroutine { cont -> api.getFile(fileRelativePathUrl, libVersion).enqueue(ContinuationCallback(cont)) }
    }

    suspend fun uploadFile(
        deviceSsoId: Long,
        fileType: String,
        inputStream: RandomAccessStream,
        url: String,
        headers: ArrayList<Pair<String, String>>?,
        forFileTransfer: Boolean,
        libVersion: String?
    ): ApiResponse {
        val api = createApi(deviceSsoId)
        // Caller headers go in first, so a repeated name keeps its last value. LibraryVersion is
        // written after them and overrides any copy from the caller.
        val map = HashMap<String, String>()
        headers?.forEach { p -> map.put(p.first, p.second) }
        if (libVersion != null) {
            map.put("LibraryVersion", libVersion)
        }

        // File-transfer uploads read the whole stream into memory and post it raw as text/plain.
        // Other uploads stream it as a multipart form part named userfile, with fileType as the
        // file name and octet-stream as the type.
        val call = if (forFileTransfer) {
            api.uploadBody(url, inputStream.readBytes(inputStream.size.toInt()).toRequestBody(TEXT_PLAIN), map)
        } else {
            val part =
                StreamRequestBody(OCTET_STREAM!!, inputStream, this).let {
                    MultipartBody.Part.createFormData(
                        "userfile",
                        fileType,
                        it
                    )
                }
            api.uploadMultipart(
                url,
                part,
                map
            )
        }

        // Both branches end the same way, so the upload result arrives as an ApiResponse through
        // ContinuationCallbackWithArg.
        return suspendCoroutine { cont ->
            call.enqueue(ContinuationCallbackWithArg(cont))
        }
    }

    companion object {
        val OCTET_STREAM = "application/octet-stream".toMediaTypeOrNull()
        val TEXT_PLAIN = "text/plain".toMediaTypeOrNull()

        /**
         * Groups the 2xx codes with selected 4xx codes and 419, and the trailing comments give the
         * numeric value of each constant.
         */
        val ACCEPTED_STATUS_CODES = intArrayOf(
            HttpURLConnection.HTTP_OK,      //  200
            HttpURLConnection.HTTP_CREATED, //  201
            HttpURLConnection.HTTP_ACCEPTED,//  202
            HttpURLConnection.HTTP_NO_CONTENT,

            HttpURLConnection.HTTP_BAD_REQUEST,//  400
            HttpURLConnection.HTTP_NOT_ACCEPTABLE,//  406
            HttpURLConnection.HTTP_CONFLICT,//  409

            HttpURLConnection.HTTP_PRECON_FAILED,//  412
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE,//  413
            HttpURLConnection.HTTP_UNSUPPORTED_TYPE,//  415

            419
        )
    }
}
