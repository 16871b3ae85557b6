/*
 * Names the two token grantors, whose names match the two CredentialType constants.
 */
package com.garmin.android.library.mobileauth.model

public enum class OAuthTokenGrantor {
    OAUTH1_CONNECT,
    OAUTH2_IT
}
