package com.garmin.android.apps.dive.network.gcs.dto.settings

import android.os.Parcelable
import com.garmin.android.apps.dive.type.DiveTag
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * This class is a DTO for GCS user dive player profile settings.
 */
@Parcelize
@Serializable
data class DivePlayerProfile(
    /** The user's favorite location */
    var favoriteLocation: String?,

    /** Dive tags */
    var tags: List<DiveTag>?
) : Parcelable
