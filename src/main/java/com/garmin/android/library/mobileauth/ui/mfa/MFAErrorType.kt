/*
 * Lists four MFA error kinds: exception, no network, no signed-in user, and no IT OAuth2
 * credentials.
 */
package com.garmin.android.library.mobileauth.ui.mfa

public enum class MFAErrorType {
    EXCEPTION,
    NO_NETWORK_CONNECTION,
    NO_USER_SIGNED_IN,
    NO_IT_OAUTH2_CREDENTIALS
}
