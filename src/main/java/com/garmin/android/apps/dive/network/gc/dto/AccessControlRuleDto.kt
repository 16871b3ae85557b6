/*
 * Holds one access-control rule for Moshi, mapping the JSON "typeKey" field to a PrivacyTypeKey
 * value.
 */
package com.garmin.android.apps.dive.network.gc.dto

import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixPrivacyActivity
import com.squareup.moshi.Json
data class AccessControlRuleDto(
  @Json(name = "typeKey") val typeKey: EditFenveTixPrivacyActivity.PrivacyTypeKey
)
