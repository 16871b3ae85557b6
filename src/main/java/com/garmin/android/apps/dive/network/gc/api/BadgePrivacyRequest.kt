package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request class for setting badge privacy
 */
@Serializable
data class BadgePrivacyRequest(
    @SerialName("badgeVisibility")
    val privacy: EditPrivacyFragment.PrivacyTypeKey
)
