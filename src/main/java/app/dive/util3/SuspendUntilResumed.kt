/*
 * Suspends on AuthenticationHelper and returns the credentials response it produces.
 */
package app.dive.util3

import app.util3.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse

class SuspendUntilResumed {
    suspend fun run(): OAuth2DICredentialsResponse = AuthenticationHelper.getOAuth2DICredentialsSuspend()
}
