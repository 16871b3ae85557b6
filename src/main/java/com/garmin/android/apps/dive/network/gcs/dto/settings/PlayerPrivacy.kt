/*
 * Holds a player's profile privacy choices, parcelable for Android components and serializable
 * with kotlinx.serialization.
 */
package com.garmin.android.apps.dive.network.gcs.dto.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both visibility fields decode through PrivacyVisibilitySerializer, which is built with OnlyMe as
 * its default.
 */
@Parcelize
@Serializable
data class PlayerPrivacy(
    @Serializable(with = PrivacyVisibilitySerializer::class)
    var badgeVisibility: PrivacyVisibility,
    var showBottomTime: Boolean,
    var showDiveNumber: Boolean,
    @Serializable(with = PrivacyVisibilitySerializer::class)
    var visibility: PrivacyVisibility
) : Parcelable
