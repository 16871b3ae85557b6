package com.garmin.android.apps.dive.network.gc.dto

import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import kotlinx.serialization.Serializable

/**
 * The user's profile privacy info: it is read, edited and sent back whole when the profile is saved.
 */
@Serializable
data class UserInfoPrivacyDto(
    var fullName: String? = null,
    var profileImageUrlSmall: String? = null,
    var profileImageUrlMedium: String? = null,
    var profileImageUrlLarge: String? = null,
    var badgeVisibility: EditPrivacyFragment.PrivacyTypeKey? = null
)
