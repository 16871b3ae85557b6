/*
 * Unwraps the OAuth1 connect data from FetchOAuth1ConnectCredentials, logging and returning null
 * when the response reports failure or the fetch throws.
 */
package app.dive.util3

import app.util8.ComposeHelpers
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Util to get the OAuth1 connect tokens
 */
object FetchOAuth1ConnectData {
    suspend fun fetch(): OAuth1ConnectData? {
        return try {
            // The inner fetch switches to the IO dispatcher itself, so this Default context only
            // wraps that switch.
            val becomingNot = withContext(Dispatchers.Default) { FetchOAuth1ConnectCredentials.fetch() }
            // Throwing on failure gives that case the same logging and null return as a thrown
            // exception.
            if (!becomingNot.success) throw Exception(becomingNot.error) else becomingNot.oAuth1ConnectData
        } catch (e: Exception) {
            ComposeHelpers.logError("Failed to get oauth 1: ", e.message, "SSOUtil", null)
            null
        }
    }
}
