/*
 * Optional photos and a video link, both null by default, which can be parcelled or serialized.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DiveSocial(val photos: List<Photo>? = null, val youtubeVideoLink: String? = null) :
    Parcelable
