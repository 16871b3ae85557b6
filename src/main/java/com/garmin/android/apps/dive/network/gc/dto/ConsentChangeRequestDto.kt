/*
 * Carries a consent type id, locale and version, which kotlinx.serialization writes under the same
 * key names. All three are required strings, and Parcelize makes the class Parcelable.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ConsentChangeRequestDto(
  @SerialName("consentTypeId")
  val consentTypeId: String,
  @SerialName("consentLocale")
  val consentLocale: String,
  @SerialName("consentVersion")
  val consentVersion: String
) : Parcelable
