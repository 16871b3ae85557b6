/*
 * Lists three visibility levels, each mapped to an upper-case serial name.
 */
package com.garmin.android.apps.dive.network.gcs.dto.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class PrivacyVisibility {

    @SerialName("ONLY_ME")
    OnlyMe,

    @SerialName("FRIENDS")
    Friends,

    @SerialName("EVERYONE")
    Everyone
    /**
     * This semicolon closes the entry list, which Kotlin requires before the property below.
     */
    ;

    /** True for every visibility except [OnlyMe]. */
    val isSharing: Boolean
        get() = this != OnlyMe
}
