/*
 * Performs one HTTP request described by a proto message and sends the result back through the
 * handler. execute checks the method and URL, refuses the request when no network is connected,
 * opens an instrumented HttpURLConnection, writes a multipart, plain or raw body if there is one,
 * reads the reply and hands the built response to a ResponseSender launched on the handler's
 * scope. Every early exit and caught exception goes through report, which sends a response
 * carrying only a status. The connection and the open stream are kept in fields so the finally
 * block can release them on any path.
 */
package garmin.jaldaren.http

import android.content.Context
import android.net.ConnectivityManager
import animation.period.DeviceSyncWorker
import app.util4.TextUtils2
import com.garmin.device.datatransfer.DataTransferException
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL

class HttpRequestExecutor(
    private val handler: RawResourceProcessor
) {

    /**
     * These are fields rather than locals so that finally can close and disconnect whatever was
     * opened before an exception.
     */
    private var connection: HttpURLConnection? = null
    private var streamRef: OutputStream? = null

    suspend fun execute() {
        val request = handler.request
        val scope = handler.coroutineScope

        // Each missing or unparsable field is reported as UNKNOWN and ends the call. The method
        // and URL are stored on the handler as soon as each is known.
        val methodName = if (request.hasMethod()) {
            request.method.name
        } else {
            handler.logger.error("proto msg HTTP method not set")
            return report(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.UNKNOWN, scope)
        }

        handler.httpMethod = methodName

        val urlStr = if (request.hasUrl()) {
            request.url
        } else {
            handler.logger.error("proto msg url not set")
            return report(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.UNKNOWN, scope)
        }

        val url = try {
             URL(urlStr)
        } catch (e: MalformedURLException) {
            handler.logger.error("proto msg invalid url $urlStr")
            return report(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.UNKNOWN, scope)
        }

        handler.url = url

        val cm = handler.appContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // If there is no active network, or it is not connected, the request is reported as a
        // timeout without opening a connection.
        val active = cm.activeNetworkInfo
        if (active == null || !active.isConnected) {
            handler.logger.warn("no network connection ${TextUtils2.maskedHostPath(url)}")
            return report(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.NETWORK_REQUEST_TIMED_OUT, scope)
        }

        try {
            val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection = conn
            conn.apply {
                // Proto timeouts are in seconds, so a value of 30 becomes 30000 ms. An unset value
                // falls back to 60000 ms, for both connect and read.
                val conMs = if (request.hasConnectionTimeoutSeconds()) {
                    request.connectionTimeoutSeconds * 1000
                } else {
                    60000
                }
                connectTimeout = conMs

                val readMs = if (request.hasReadTimeoutSeconds()) {
                    request.readTimeoutSeconds * 1000
                } else {
                    60000
                }
                readTimeout = readMs

                handler.applyHeaders(this)

                // Form parts come before body, and body comes before rawBody. With none of them
                // the body is null and nothing is written.
                val body: ByteArray? = if (request.formsCount > 0) {
                    val worker = DeviceSyncWorker(request, handler.transferService, handler.device?.unitId ?: -1L)
                    val multipart = worker.buildMultipartBody()

                    // The boundary in the header is taken from the same worker that built the
                    // bytes.
                    setRequestProperty("Content-Type", "multipart/form-data; boundary=${worker.fourth}")
                    setRequestProperty("Content-Length", multipart.size.toString())

                    multipart
                } else if (request.hasBody()) {
                    request.body.toByteArray()
                } else if (request.hasRawBody()) {
                    request.rawBody.toByteArray()
                } else null

                requestMethod = methodName
                useCaches = false
                // Output is enabled only when there is a body, so requests without a body connect
                // explicitly below.
                doOutput = body != null
                doInput = true

                handler.logger.debug("$requestMethod: ${TextUtils2.maskedHostPath(this.url)} useDataXfer:${request.useDataXfer}")

                if (body != null) {
                    // streamRef is set only while writing. If write throws, finally closes the
                    // stream.
                    val os = BufferedOutputStream(outputStream)
                    streamRef = os
                    os.write(body)
                    os.close()
                    streamRef = null
                } else {
                    connect()
                }

                // Reading responseCode sends the request if it has not gone yet, and it blocks
                // until the status line arrives.
                val responseCode = responseCode

                // Codes below 400 read the normal stream. Codes such as 404 or 500 read
                // errorStream, which can be null, and then input is null.
                val input = when (responseCode < 400) {
                    true -> inputStream.use { it.readBytes() }
                    else -> errorStream?.use { it.readBytes() }
                }

                val response = handler.buildResponse(input, responseCode, headerFields)

                // Sending runs on the handler's scope, so execute returns without waiting for
                // delivery.
                scope.launch {
                    ResponseSender(handler, response).send()
                }
            }
        } catch (e: DataTransferException) {
            // Catch order matters: DataTransferException and SocketTimeoutException get their own
            // statuses before Throwable maps everything else to UNKNOWN.
            handler.logger.error("data transfer failed", e)
            report(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.DATA_TRANSFER_ITEM_FAILURE, scope, e)
        } catch (e: SocketTimeoutException) {
            handler.logger.error("", e)
            report(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.NETWORK_REQUEST_TIMED_OUT, scope, e)
        } catch (e: Throwable) {
            handler.logger.error("", e)
            report(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.UNKNOWN, scope, e)
        } finally {
            streamRef?.close()
            connection?.disconnect()
        }
    }

    private fun report(
        status: GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus,
        scope: CoroutineScope,
        error: Throwable? = null
    ) {
        // The reply carries only the status, with no body or headers.
        val builder = GDIConnectIQHTTPProto.RawResourceResponse.newBuilder().setStatus(status)

        scope.launch {
            ResponseSender(handler, builder, null, error).send()
        }
    }
}
