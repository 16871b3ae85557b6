package com.garmin.android.apps.dive.network.gc.dto

import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixPrivacyActivity
import h.o.a.q_2

/**
 * Holds only the privacy type key of one access control rule.
 */
data class AccessControlRuleDto(
  @q_2(name = "typeKey") val typeKey: EditFenveTixPrivacyActivity.PrivacyTypeKey
)
