package app.dive.util3

import app.util3.AuthenticationHelper

class SuspendUntilResumed {
    /**
     * Delegates to AuthenticationHelper for the OAuth2 DI credentials.
     */
    suspend fun run(): Credentials = AuthenticationHelper.getOAuth2DICredentialsSuspend()
}
