package com.garmin.android.apps.dive.network.gcs.dto.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * This class is a DTO for GCS user activity privacy settings.
 */
@Parcelize
@Serializable
data class ActivityPrivacy(
    /** Indicates the privacy setting for advanced fields */
    @Serializable(with = PrivacyVisibilitySerializer::class)
    var advFieldsVisibility: PrivacyVisibility,

    /** Indicates the privacy setting for locations */
    @Serializable(with = PrivacyVisibilitySerializer::class)
    var locationVisibility: PrivacyVisibility,

    /** Indicates overall visibility of activity to others */
    @Serializable(with = PrivacyVisibilitySerializer::class)
    var visibility: PrivacyVisibility
) : Parcelable
