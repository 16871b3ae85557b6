package com.garmin.android.apps.dive.network.it.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * IT SSO service response carrying a login token.
 *
 * @property token The login token.
 */
@Serializable
data class LoginTokenResponse(
    @SerialName("logintoken") val token: String,
)
