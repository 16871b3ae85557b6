/*
 * Pairs each credential type with a fixed mobile auth config item name.
 */
package com.garmin.android.library.mobileauth.model

public enum class CredentialType(public val mobileAuthConfigItemName: String) {
    OAUTH1_CONNECT("ssoOAuth1Connect"),
    OAUTH2_IT("ssoOAuth2IT")
}
