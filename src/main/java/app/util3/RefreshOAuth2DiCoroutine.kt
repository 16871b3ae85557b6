package app.util3

import app.auth3.AccountState
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse

/**
 * Same mode rules as the plain fetch, except that multi mode forces a refresh. Default mode runs
 * RefreshOAuth2DICredentialsAction through refreshLazy.
 */
internal suspend fun refreshOAuth2DiCredentialsCoroutine(multiUserAccount: AccountState?): OAuth2DICredentialsResponse {
    return when (AuthenticationHelper.libraryMode) {
        LibraryMode.DEFAULT -> {
            multiUserAccount?.let {
                throw IllegalAccessException("refreshOAuth2DICredentials: passing [multiUserAuthAcmeAccount] object is only allowed by the multi-user-auth library module")
            }
            AuthenticationHelper.refreshLazy.value.execute(
                action = RefreshOAuth2DICredentialsAction(1, null) as suspend () -> OAuth2DICredentialsResponse
            )
        }
        LibraryMode.MULTI ->
            AuthenticationHelper
                .getOAuth2DICredentials("refreshOAuth2DICredentials", forceRefresh = true, multiUserAccount)
    }
}
