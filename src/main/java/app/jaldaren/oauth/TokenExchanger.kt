/*
 * Fetches a token response from a URL, reads the whole body as JSON, and copies the values named
 * in the request's resultKeys into the caller's results map. The HTTP status goes into the shared
 * IntRef, and any failure replaces it with the WEB_REQUEST_ERROR number. The connection and
 * readers are closed in finally.
 */
package app.jaldaren.oauth

import app.dive.util3.AppLogger
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.jvm.internal.Ref

/**
 * Given an request with a token response url, use the resultKeys to extract
 * the values requested
 */
suspend fun exchangeToken(url: String, sc: Ref.IntRef, request: ConnectIQOAuthRequest, results: HashMap<String, String>) {
    var inStream: InputStream? = null
    var inReader: InputStreamReader? = null
    var bufferedReader: BufferedReader? = null
    var conn: URLConnection? = null
    try {
        conn = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
        conn.connect()

        // Read in the response from the token request
        inStream = conn.inputStream
        inReader = InputStreamReader(inStream)
        bufferedReader = BufferedReader(inReader)

        val result = StringBuilder()
        // Lines are joined without separators; newlines in a JSON body are only whitespace, so
        // parsing is unaffected.
        var line = bufferedReader.readLine()

        while (null != line) {
            result.append(line)
            line = bufferedReader.readLine()
        }

        if (conn is HttpURLConnection) {
            // The status is read after the body; for example, if the body then fails to parse as
            // JSON, the catch overwrites this code with WEB_REQUEST_ERROR.
            sc.element = (conn as HttpURLConnection).responseCode
        }

        // Extract the data
        val json = JSONObject(result.toString());
        // Each entry maps a JSON key to a results key. For example, resultKeys {access_token →
        // token} with body {"access_token":"abc"} puts token = abc, and keys missing from the body
        // are skipped.
        for ((key, value) in request.resultKeys) {
            json.opt(key)?.let { tmp -> results.put(value, tmp.toString()) }
        }
    } catch (ex : Exception) {
        AppLogger.warn2("ConnectIQOAuthRepo", ex.toString(), null)
        // This also covers error statuses, because reading the input stream of an
        // HttpURLConnection throws for a 4xx or 5xx response.
        sc.element = GDIConnectIQHTTPProto.ConnectIQOAuthCompleteRequest.ResponseStatus.WEB_REQUEST_ERROR.number
    } finally {
        try {
            if (conn is HttpURLConnection) {
                // Disconnects even when the request failed, then closes the readers that were
                // opened.
                conn.disconnect()
            }

            inStream?.close()
            inReader?.close()
            bufferedReader?.close()
        } catch (ex: Exception) {
            AppLogger.warn2("ConnectIQOAuthRepo", ex.toString(), null)
        }
    }
}
