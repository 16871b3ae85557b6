/*
 * Bundles an HTTP status code with an optional token, MFA data and error message.
 */
package app.auth3

import com.garmin.android.library.mobileauth.model.OAuth2ITData

data class ITAuth2Response(
    val httpResponseCode: Int,
    val oAuth2ITData: OAuth2ITData?,
    val mfaTokenData: MfaTokenData?,
    val error: String?,
)
