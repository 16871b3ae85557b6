/*
 * Opens a connection to the given URL only to record its HTTP status in the caller's IntRef,
 * without reading a body. Any exception stores the numeric WEB_REQUEST_ERROR code instead, and the
 * connection is disconnected in finally.
 */
package app.jaldaren.oauth2

import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.jvm.internal.Ref

class JaldaRenStatusFetcher(private val url: String, private val statusHolder: Ref.IntRef) {
    public suspend fun fetch() {
        var conn: URLConnection? = null
        try {
            conn = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
            conn.connect()
            // A non-HTTP connection, such as a file URL, leaves statusHolder as the caller set it.
            if (conn is HttpURLConnection) {
                statusHolder.element = conn.responseCode
            }
        } catch (e: Exception) {
            ConnectIQOAuthResponse.LOG.error("Failed to establish connection", e)
            statusHolder.element =
                GDIConnectIQHTTPProto.ConnectIQOAuthCompleteRequest.ResponseStatus.WEB_REQUEST_ERROR.getNumber()
            return
        } finally {
            try {
                if (conn is HttpURLConnection) {
                    conn.disconnect()

                }
            } catch (e: Exception) {
                ConnectIQOAuthResponse.LOG.error("Failed to disconnect", e)
            }
        }
    }
}
