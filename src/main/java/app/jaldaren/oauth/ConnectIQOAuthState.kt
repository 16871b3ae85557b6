package app.jaldaren.oauth

import app.gear.list.DiveHelper
import app.jaldaren.oauth2.ConnectIQOAuthResponse

// DiveHelper's completeOAuth does not read its kind; the holder is built once and shared by every
// sign-in completion.
private val oauthStateHolder = DiveHelper(0)

/**
 * The object that completes a Connect IQ sign-in request from the redirect URL (see
 * DiveHelper.completeOAuth).
 */
val ConnectIQOAuthResponse.Companion.sharedStateHolder: DiveHelper
    get() = oauthStateHolder
