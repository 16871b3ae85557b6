/*
 * Fetches the di OAuth2 token data on the Default dispatcher. Logs an error and returns null when
 * the response reports failure or the helper call throws.
 */
package app.dive.util3

import app.util3.AuthenticationHelper
import app.util8.ComposeHelpers
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Util to get the di OAuth2 tokens
 */
object FetchDiOAuth2Credentials {
    suspend fun fetch(): OAuth2DIData? {
        return try {
            val credentials =
                withContext(Dispatchers.Default) { AuthenticationHelper.getOAuth2DICredentialsSuspend() }
            // Throwing here sends a failed response through the same catch, logging and null
            // return as an exception from the helper call.
            if (!credentials.success) throw Exception(credentials.error) else credentials.oAuth2DIData
        } catch (e: Exception) {
            ComposeHelpers.logError("Failed to get di oauth 2: ", e.message, "SSOUtil", null)
            null
        }
    }
}
