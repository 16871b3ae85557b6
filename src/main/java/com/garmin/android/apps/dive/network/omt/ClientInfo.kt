package com.garmin.android.apps.dive.network.omt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents information identifying the type and locale of a client.
 */
@Serializable
@Parcelize
data class ClientInfo(
    /**
     * The type of client application
     */
    @SerialName("ClientType")
    val clientType: String,

    /**
     * The current locale of the client application, e.g. "en-us"
     */
    @SerialName("LocaleCode")
    val localeCode: String,
) : Parcelable
