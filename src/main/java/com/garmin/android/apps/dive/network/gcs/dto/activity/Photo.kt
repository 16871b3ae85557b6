/*
 * Holds one photo URL, decodable from JSON and passable between Android components as a
 * Parcelable.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Photo(val imageUrl: String) : Parcelable
