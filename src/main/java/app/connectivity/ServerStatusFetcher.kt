/*
 * Fetches a server status, retries failed attempts, and exposes the result through a state flow.
 * When shouldCheck is true, construction sets inFlight and launches the refresh loop on the IO
 * dispatcher in the given scope.
 */
package app.connectivity

import app.http2.HttpResponse
import com.bumptech.glide.CommonHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicBoolean

class ServerStatusFetcher(
    internal val scope: CoroutineScope,
    shouldCheck: Boolean,
    private val fetch: () -> HttpResponse
) {
    /**
     * Holds status 1 with no data until the first fetch completes.
     */
    val statusFlow = MutableStateFlow(ServerStatusResponse(1, null))

    /**
     * Stays -1 until a fetch completes. It is volatile because the IO coroutine writes it.
     */
    @Volatile
    var lastCheckedMillis: Long = -1L
    val inFlight = AtomicBoolean(false)

    init {
        if (shouldCheck) {
            inFlight.set(true)
            scope.launch(Dispatchers.IO) {
                refreshLoop()
            }
        }
    }

    /**
     * A timeout maps to status 4 and any other exception to 0, and a parsed response with either
     * code is retried too. With retries = 2, a failure that persists makes three attempts
     * separated by two 5-second delays, and the last result is returned.
     */
    suspend fun fetchWithRetries(retries: Int): ServerStatusResponse {
        var attemptsRemaining = retries
        while (true) {
            val result = try {
                CommonHelpers.parseCardResponse(fetch())
            } catch (error: Exception) {
                when (error) {
                    is SocketTimeoutException -> ServerStatusResponse(4, null)
                    else -> ServerStatusResponse(0, null)
                }
            }

            val shouldRetry =
                    (result.serverStatus == 4 ||
                            result.serverStatus == 0) &&
                            attemptsRemaining > 0
            if (!shouldRetry) {
                return result
            }

            delay(5_000L)
            attemptsRemaining--
        }
    }


}
