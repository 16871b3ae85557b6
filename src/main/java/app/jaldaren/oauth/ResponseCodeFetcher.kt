/*
 * Opens a connection to a URL and records the outcome in a shared IntRef: the HTTP status code if
 * the connection is HTTP, or the WEB_REQUEST_ERROR number if any exception occurs.
 */
package app.jaldaren.oauth

import app.dive.util3.AppLogger
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.jvm.internal.Ref

/**
 * Perform a request to the given URL and store the response status in [responseStatus].
 *
 * @param url The URL to query status for
 */
suspend fun fetchResponseCode(url: String, responseStatus: Ref.IntRef) {
    var conn: URLConnection? = null

    try {
        // The connection is wrapped by FirebasePerfUrlConnection.instrument, which records
        // performance data for the request.
        conn = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
        conn.connect()
        // A connection that is not HTTP leaves responseStatus unchanged.
        if (conn is HttpURLConnection) {
            responseStatus.element = (conn as HttpURLConnection).responseCode

        }
    } catch (ex: Exception) {
       AppLogger.warn2("ConnectIQOAuthRepo", ex.toString(), null)
       // Any failure, such as a malformed URL or an I/O error, is reported as the
       // WEB_REQUEST_ERROR number instead of an HTTP code.
       responseStatus.element = GDIConnectIQHTTPProto.ConnectIQOAuthCompleteRequest.ResponseStatus.WEB_REQUEST_ERROR.number
    } finally {
        try {
            if (conn is HttpURLConnection) {
                // Runs after both success and failure, so the connection is released on every
                // path.
                conn.disconnect()
            }
        } catch (ex: Exception) {
            AppLogger.warn2("ConnectIQOAuthRepo", ex.toString(), null)
        }
    }
}
