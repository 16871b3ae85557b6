package app.network

import remoteapi.ApiResponse
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether the sync service can be reached, and the pieces of the upload requests that go with it:
 * the headers of an upload and the wait that a server asks for before the next status poll.
 */
object ServiceAvailability {
    /** False while the sync service is known to be unavailable. */
    @JvmField
    val available = AtomicBoolean(true)

    /** True while sync is turned off for this client. */
    @JvmField
    val syncDisabled = AtomicBoolean(false)

    /** The wait before the next poll when the server does not say how long. */
    private const val DEFAULT_RETRY_DELAY_MS = 1000L

    /** Whether the sync service of the given server environment can be used. */
    @JvmStatic
    fun isAvailable(environment: Any?): Boolean = available.get()

    /**
     * The headers of a file upload. The "lastFile" header is sent only for the last file of a
     * sync, never as false. The header that marks a background upload is not known here, so
     * [isBackground] adds none.
     */
    @JvmStatic
    fun buildHeaders(isBackground: Boolean, isLastFile: Boolean): ArrayList<Pair<String, String>> {
        val headers = ArrayList<Pair<String, String>>()
        if (isLastFile) {
            headers.add(Pair("lastFile", "true"))
        }
        return headers
    }

    /**
     * The processing issue that a 201 upload response reports, or null when the body reports none:
     * the "processingIssue" value of a JSON body, when it is not empty.
     */
    @JvmStatic
    fun getProcessingIssue(body: String?): String? {
        if (body.isNullOrEmpty()) return null
        return try {
            org.json.JSONObject(body).optString("processingIssue").takeIf { it.isNotEmpty() }
        } catch (e: org.json.JSONException) {
            null
        }
    }

    /**
     * Milliseconds to wait before polling the upload status again: the response's Retry-After
     * header, in seconds, or one second when it has none or it is not a number.
     */
    @JvmStatic
    fun getRetryDelay(response: ApiResponse): Long {
        val retryAfter = response.getHeader("Retry-After")?.trim()?.toLongOrNull()
            ?: return DEFAULT_RETRY_DELAY_MS
        return retryAfter * 1000L
    }
}
