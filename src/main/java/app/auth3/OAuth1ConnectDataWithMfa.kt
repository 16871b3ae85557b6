package app.auth3

import com.garmin.android.library.mobileauth.model.OAuth1ConnectData

/**
 * Simple holder for OAuth1 connect data and its optional MFA token data
 */
data class OAuth1ConnectDataWithMfa(val mfaTokenData: MfaTokenData?,
                                    val oAuth1ConnectData: OAuth1ConnectData) {
    /**
     * Printed label uses the MFA spelling; mfaTokenData prints as null when absent.
     */
    override fun toString(): String {
        return "OAuth1ConnectDataWithMFA(mfaTokenData=$mfaTokenData, oAuth1ConnectData=$oAuth1ConnectData)"
    }
}
