package app.util3

import app.auth3.AccountState
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse

/**
 * Default mode throws if an account is passed. Multi mode delegates without forcing a refresh and
 * passes the account as given, null included.
 */
internal suspend fun oAuth2DiCredentialsCoroutine(multiUserAccount: AccountState?): OAuth2DICredentialsResponse {
    return when (AuthenticationHelper.libraryMode) {
        LibraryMode.DEFAULT -> {
            multiUserAccount?.let {
                throw IllegalAccessException("getOAuth2DICredentials: passing [multiUserAuthAcmeAccount] object is only allowed by the multi-user-auth library module")
            }
            AuthenticationHelper.tokenLazy.value.execute(
                action = GetOAuth2DICredentialsAction(1, null) as suspend () -> OAuth2DICredentialsResponse
            )
        }
        LibraryMode.MULTI ->
            AuthenticationHelper
                .getOAuth2DICredentials("getOAuth2DICredentials", forceRefresh = false, multiUserAccount)
    }
}
