/*
 * Serves a device's raw-resource proto request over HTTP and turns the result into a proto reply.
 * process hands the processor to HttpRequestExecutor. applyHeaders fills an HttpURLConnection from
 * the device details and the request's headers. buildResponse maps the status, the headers and the
 * body into a RawResourceResponse builder. The body goes back either inline or through
 * DataTransferService, in which case only a transfer id and size go back. On that transfer path
 * buildResponse reads the lateinit url, so url must be assigned before buildResponse runs there.
 */
package garmin.jaldaren.http

import android.content.Context
import com.garmin.proto.generated.GDIConnectIQHTTPProto.RawResourceRequest
import com.garmin.proto.generated.GDIConnectIQHTTPProto.RawResourceResponse
import com.garmin.proto.generated.GDIDataTypes.DataTransferItem
import com.google.protobuf.ByteString
import gfdi.connection.DeviceInfo2
import app.datatransfer.DataTransferService
import app.http2.DeviceHeaders
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.rensalia.request.SmartRequestSender
import app.proxy.AppUtils
import app.useragent.buildUserAgent
import app.useragent.getAppUserAgent

class RawResourceProcessor(
    val appContext: Context,
    val transferService: DataTransferService,
    val request: RawResourceRequest,
    val responseSink: SmartRequestSender?,
    device: DeviceInfo2
) {
    /**
     * This copy of device is nullable, and applyHeaders adds the device headers only when it is
     * non-null.
     */
    val device: DeviceInfo2? = device
    /**
     * The unit id makes this name tell processors apart, and the logger is created under the same
     * name.
     */
    val name: String = "CIQReq#RawResourceRequestProcessor(${device.unitId}}"

    /**
     * Reading url before it is assigned throws an UninitializedPropertyAccessException.
     */
    lateinit var url: URL
    var logTag: String? = null

    val lazyHelper = lazy { request.url }
    val logger: Logger by lazy { LoggerFactory.getLogger(name) }

    /** The scope that the replies to the device are sent in. */
    val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
        RequestScopeProvider(0, this).invoke() as kotlinx.coroutines.CoroutineScope
    }

    /** The HTTP method of the request, once it is read from the proto. */
    var httpMethod: String? = null

    /** The channel that the reply goes back to the device on. */
    val messageSender: SmartRequestSender
        get() = requireNotNull(responseSink) { "$name has no response channel" }

    /** Runs the request and sends the reply to the device. */
    suspend fun process() {
        HttpRequestExecutor(this).execute()
    }

    fun applyHeaders(conn: HttpURLConnection) = Companion.applyHeaders(this, conn)

    fun buildResponse(body: ByteArray?, statusCode: Int, respHeaders: MutableMap<String?, List<String?>?>?): RawResourceResponse.Builder =
        Companion.buildResponse(this, body, statusCode, respHeaders)

    companion object {
        val libraryServices: Set<String?> = setOf("appsLibraryExternalServices", "appsLibraryProcessServices", "appsLibraryBusinessServices")

        // Known hosts first get the device headers, and their names are remembered upper-cased.
        // The request's own headers are then applied on top of them, followed by the fallback
        // User-Agent and the extra user-agent header.
        fun applyHeaders(req: RawResourceProcessor, conn: HttpURLConnection) {
            val requestHeaders = req.request.headersList
            // Stays empty unless the device headers were added, so for an unknown host or a null
            // device every request header takes the plain overwrite branch.
            var knownHeaderNames: Collection<String> = emptyList()
            val context = req.appContext
            val device = req.device
            if (device != null && conn.url != null) {
                val url = conn.url
                if (AppUtils.isKnownHost(url)) {
                    val unitId = device.unitId
                    // The product code wraps the device's product number: product number 1234
                    // gives 006-B1234-00.
                    val hdrs = DeviceHeaders.buildHeaders("${device.softwareVersion}", "006-B" + device.productNumber + "-00", unitId)
                    // Upper-casing with Locale.ROOT makes the later name match ignore case and the
                    // device's locale.
                    knownHeaderNames = hdrs.keys.map { it.uppercase(Locale.ROOT) }

                    for (kv in hdrs.entries) {
                        // addRequestProperty appends, so any value already on the connection for
                        // that name is kept as well.
                        conn.addRequestProperty(kv.key as String, kv.value as String)
                    }
                }
            }

            for (h in requestHeaders) {
                // A blank Browser-Agent is replaced by the http.agent system property with its
                // non-ASCII characters removed, or by an empty value if the property is unset.
                if (h.key.equals("Browser-Agent", true) && h.value.isNullOrBlank()) {
                    val httpAgent = System.getProperty("http.agent")
                    val agent = httpAgent?.replace("[^\\p{ASCII}]".toRegex(), "") ?: ""
                    conn.addRequestProperty("Browser-Agent", agent)
                } else if (knownHeaderNames.contains(h.key.uppercase(Locale.ROOT))) {
                    // Device headers already set are only replaced by non-empty request values
                    if (h.value != null && h.value.isNotEmpty()) {
                        conn.setRequestProperty(h.key, h.value)
                    }
                } else {
                    // setRequestProperty replaces whatever was set earlier for this name.
                    conn.setRequestProperty(h.key, h.value)
                }
            }

            // This match is case-sensitive, so a request header spelled user-agent does not count
            // here.
            val hasUA = requestHeaders.any { it.key == "User-Agent" }
            if (!hasUA) {
                conn.setRequestProperty("User-Agent", context.getAppUserAgent())
            }

            // Any failure while building this second user-agent value is swallowed, so header
            // setup still finishes.
            try {
                conn.setRequestProperty("x-garmin-user-agent", context.buildUserAgent("ciq-http", "5.4.0-beta01"))
            } catch (_: Throwable) {
            }
        }

        fun buildResponse(
            req: RawResourceProcessor,
            body: ByteArray?,
            statusCode: Int,
            respHeaders: MutableMap<String?, List<String?>?>?
        ): RawResourceResponse.Builder {
            // Each non-empty value under each non-empty header name becomes one proto header, so a
            // name with three values yields three entries.
            val builder = RawResourceResponse.newBuilder().setHttpStatusCode(statusCode)

            respHeaders?.forEach { (key, values) ->
                if (key != null && key.isNotEmpty()) {
                    values?.forEach { value ->
                        if (!value.isNullOrEmpty()) {
                            builder.addHeaders(
                                RawResourceResponse.HTTPHeader.newBuilder()
                                    .setKey(key)
                                    .setValue(value)
                            )
                        }
                    }
                }
            }

            // A null or empty body gives UNKNOWN with no data, whatever the HTTP status.
            if ((body != null) && body.isNotEmpty()) {
                // maxSize is enforced only when the field is set. With maxSize 1000, a 1500-byte
                // body gives FILE_TOO_LARGE and no data, while exactly 1000 bytes passes.
                if (req.request.hasMaxSize() && req.request.maxSize < body.size) {
                    req.logger.warn(StringBuilder().append("server response ").append(statusCode).append(", but body ").append(body.size).append(" bytes > max allowed ").append(req.request.maxSize).toString())
                    builder.status = RawResourceResponse.ResponseStatus.FILE_TOO_LARGE
                } else {
                    req.logger.debug("server response $statusCode")
                    builder.status = RawResourceResponse.ResponseStatus.OK
                    // Data transfer is used only when the request sets useDataXfer and it is true.
                    // Otherwise the body is copied inline.
                    if (req.request.hasUseDataXfer() && req.request.useDataXfer) {
                        var transferType: String? = null
                        val proc = { dataId: Int ->
                            req.logger.debug("data transfer $dataId for ${req.url}")
                        }
                        val url = req.url
                        // Known-host ephemeris and weather downloads are tagged for the transfer
                        if (AppUtils.isKnownHost(url)) {
                            // Only the path suffix decides the tag: a path ending in /ephemeris or
                            // /weather is tagged, and any other path leaves the type null.
                            when {
                                url.path.endsWith("/ephemeris") -> transferType = "EPHEMERIS"
                                url.path.endsWith("/weather") -> transferType = "WEATHER"
                            }
                        }

                        val dataId = DataTransferService.startTransfer(
                            req.transferService,
                            body,
                            proc,
                            transferType
                        )
                        // The inline data is left empty because the body travels through the
                        // transfer. The reply carries that transfer's id and the body's byte size.
                        builder.resourceData = ByteString.EMPTY
                        builder.setXferData(
                            DataTransferItem.newBuilder()
                                .setSize(body.size).setId(dataId)
                        )
                        builder.xferData
                    } else {
                        // ByteString.copyFrom copies the array, so later changes to body do not
                        // reach the reply.
                        builder.resourceData = ByteString.copyFrom(body)
                    }
                }
            } else {
                req.logger.debug("server response $statusCode")
                builder.status = RawResourceResponse.ResponseStatus.UNKNOWN
            }

            return builder
        }
    }
}
