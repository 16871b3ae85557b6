/*
 * Gets the OAuth1 connect credentials response after asserting the library mode, and runs the
 * lookup on the IO dispatcher.
 */
package app.dive.util3

import app.util3.AuthenticationHelper
import app.util3.diCredentialsCoroutine
import com.garmin.android.library.mobileauth.model.OAuth1ConnectCredentialsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FetchOAuth1ConnectCredentials {
    suspend fun fetch(): OAuth1ConnectCredentialsResponse {
        AuthenticationHelper.assertDefaultLibraryMode("getOAuth1ConnectCredentials")
        return withContext(Dispatchers.IO) {
            // The cast throws if diCredentialsCoroutine returns another type, and nothing here
            // catches it, so callers get that exception.
            diCredentialsCoroutine() as OAuth1ConnectCredentialsResponse
        }
    }
}
