/*
 * Configures HttpURLConnection requests and converts their status codes into per-group rate-limit
 * state. A caller sets up a connection with configureConnection, sends it, then hands it to
 * checkRateLimit. That either records a delay in the shared RateLimitPolicy.statuses map and
 * throws RateLimitException, or clears the group's entry and returns the code. Changes to the map
 * happen while holding the RateLimitPolicy lock.
 */
package net.jalvovia

import androidx.fragment.app.Fragment
import app.auth2.RateLimitPolicy
import app.auth3.RateLimitStatus
import app.util3.AuthenticationHelper
import app.util3.rateLimitDateFormat
import app.util3.utcNow
import com.garmin.android.library.mobileauth.exception.RateLimitException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Calendar

internal object HttpUtils {
    /**
     * Must run before connecting, because the method and headers can't be set afterwards; connect
     * and read each time out after 10 seconds.
     */
    fun configureConnection(connection: HttpURLConnection, method: String) {
        connection.useCaches = false
        connection.requestMethod = method

        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        connection.doInput = true
        if ("POST" == method) {
            connection.doOutput = true
        }

        connection.setRequestProperty("User-Agent", AuthenticationHelper.accountName)
        connection.setRequestProperty("Connection", "Keep-Alive")

        // bypass any local caches
        connection.setRequestProperty("Cache-Control", "no-cache")

        connection.setRequestProperty("x-garmin-client-id", AuthenticationHelper.configDisplayName)
    }

    /**
     * Reading responseCode sends the request if needed; a 429 or any 5xx always throws, and every
     * other code is returned.
     */
    fun checkRateLimit(connection: HttpURLConnection): Int {
        val responseCode = connection.responseCode

        // check for a rate-limit (429) or server error (5xx response)
        if (responseCode == 429 || responseCode in 500..599) {

            // a 429 response may carry a retry-after header
            val retryAfterSeconds: Int? =
                if (responseCode == 429) {
                    // -1 means the header is absent or not an integer; the lowercase name is tried
                    // second.
                    var retryAfter = connection.getHeaderFieldInt("Retry-After", -1)
                    if (retryAfter == -1) {
                        retryAfter = connection.getHeaderFieldInt("retry-after", -1)
                    }
                    retryAfter.takeIf { it != -1 }
                } else {
                    null
                }

            val url = connection.url
            synchronized(RateLimitPolicy) {
                val group = RateLimitPolicy.groupFor(url)
                if (group != null) {
                    val statuses = RateLimitPolicy.statuses
                    // without a retry-after header, derive the delay from the group's previous one
                    val retrySeconds = if (!statuses.containsKey(group)) {
                        retryAfterSeconds ?: RateLimitPolicy.retryAfterSecondsFor(null)
                    } else {
                        retryAfterSeconds
                            ?: RateLimitPolicy.retryAfterSecondsFor(statuses[group]!!.retryAfterSeconds)
                    }
                    val now = utcNow.timeInMillis
                    // The retry time is utcNow advanced by retrySeconds, so 30 gives about now
                    // plus 30000 ms.
                    val retryCalendar = utcNow
                    retryCalendar.add(Calendar.SECOND, retrySeconds)
                    val retryAfterTimestamp = retryCalendar.timeInMillis
                    val status = RateLimitStatus(responseCode, now, retrySeconds, retryAfterTimestamp)
                    RateLimitPolicy.logger.warn(
                        "rate limit in effect for group " + group.name + " due to " + responseCode +
                            " -> retryAfterSeconds[" + retrySeconds + "], retryAfterTimestampUTC[" +
                            rateLimitDateFormat.value.format(retryAfterTimestamp) + "]"
                    )
                    statuses[group] = status
                }
            }

            val urlString = connection.url.toString()
            // The body is read so the exception can carry it; a URL with no group still throws but
            // stores nothing.
            val responseText = readResponseText(connection)
            throw RateLimitException(responseCode, urlString, responseText)
        }

        // any other response lifts the group's rate limit, if one is set
        val url = connection.url
        val statuses = RateLimitPolicy.statuses
        val group = RateLimitPolicy.groupFor(url)
        // Only the removal is locked, and the debug line is logged only if a status existed.
        if (group != null && synchronized(RateLimitPolicy) { statuses.remove(group) } != null) {
            RateLimitPolicy.logger.debug("disabled rateLimitGroup [" + group.name)
        }
        return responseCode
    }

    /**
     * Failures on either stream are swallowed, so both failing gives an empty string; for error
     * codes inputStream throws and the text comes from errorStream.
     */
    fun readResponseText(connection: HttpURLConnection): String {
        val encodedResponse = StringBuilder()
        runCatching {
            connection.inputStream.use { inputStream ->
                encodedResponse.append(readStream(inputStream)).append('\n')
            }
        }
        runCatching {
            connection.errorStream?.use { inputStream ->
                encodedResponse.append(readStream(inputStream))
            }
        }

        return encodedResponse.toString()
    }

    fun readStream(stream: InputStream): String =
        stream.readBytes().toString(Charsets.UTF_8)

    /**
     * Does nothing when the fragment has no activity.
     */
    fun Fragment.runOnUiThread(action: () -> Unit) {
        activity?.runOnUiThread(action)
    }

    /** [runOnUiThread] for callers that pass the fragment as an argument. */
    @JvmName("runOnUiThreadOf")
    fun runOnUiThread(fragment: Fragment, action: () -> Unit) {
        // JvmName stops this clashing with the extension, which has the same JVM signature; this
        // call resolves to that extension.
        fragment.runOnUiThread(action)
    }
}
