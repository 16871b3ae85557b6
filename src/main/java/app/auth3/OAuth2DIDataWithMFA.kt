package app.auth3

import com.garmin.android.library.mobileauth.model.OAuth2DIData

/**
 * add MFA implementation related data to OAuth2DIData
 */
data class OAuth2DIDataWithMFA(
    val mfaTokenData: MfaTokenData?,
    val oAuth2DIData: OAuth2DIData,
)
