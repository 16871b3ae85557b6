/*
 * Fetches the given URL, parses the whole response body as JSON and copies selected fields into
 * the caller's map under local names from the request's key pairs. The HTTP status, or the numeric
 * WEB_REQUEST_ERROR code on any exception, goes into the shared IntRef, so callers read both
 * results from objects they passed in. The connection and readers are closed in finally, however
 * fetch ends.
 */
package app.jaldaren.oauth2

import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ConnectIQOAuthFetcher(
    private val url: String,
    private val statusHolder: Ref.IntRef,
    private val request: ConnectIQOAuthRequest,
    private val resultMap: HashMap<String, String>
) {
    public suspend fun fetch() {
        var httpConnection: URLConnection? = null
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            httpConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
            httpConnection.connect()

            inputStream = httpConnection.inputStream
            inputStreamReader = InputStreamReader(inputStream)
            bufferedReader = BufferedReader(inputStreamReader)

            val result: StringBuilder = StringBuilder()
            var readLine: String? = null
            // Lines are joined without separators, which JSON parsing doesn't need.
            while ((bufferedReader.readLine().also { readLine = it }) != null) {
                result.append(readLine)
            }
            // If reading the body throws, as HttpURLConnection does for error statuses, the catch
            // block sets the error code instead; a non-HTTP connection leaves statusHolder
            // unchanged.
            if (httpConnection is HttpURLConnection) {
                statusHolder.element = (httpConnection as HttpURLConnection).responseCode
            }

            val resultJson: JSONObject = JSONObject(result.toString())
            // Response keys missing from the JSON are skipped; any other value, nested objects
            // included, is stored through toString, so a JSON null becomes the string "null".
            for ((first, second) in request.resultKeys) {
                val resultKey = first
                val localKey = second
                val jsonValue: Any? = resultJson.opt(resultKey)
                if (jsonValue != null) {
                    resultMap.put(localKey, jsonValue.toString())
                }
            }
        } catch (e: Exception) {
            ConnectIQOAuthResponse.LOG.error("Failed to establish connection", e)
            // Malformed JSON lands here too, overwriting a status already set at the line above.
            statusHolder.element =
                GDIConnectIQHTTPProto.ConnectIQOAuthCompleteRequest.ResponseStatus.WEB_REQUEST_ERROR.getNumber()
            return
        } finally {
            // Close errors are only logged, so they don't replace the outcome already recorded.
            try {
                if (httpConnection is HttpURLConnection) {
                    httpConnection.disconnect()
                }
                inputStream?.close()
                inputStreamReader?.close()
                bufferedReader?.close()
            } catch (e: Exception) {
                ConnectIQOAuthResponse.LOG.error("Failed to disconnect", e)
            }
        }
    }
}
