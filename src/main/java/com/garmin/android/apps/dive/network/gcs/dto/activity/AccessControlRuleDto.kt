/*
 * Serializable data holder for one access-control rule; its nullable privacy type key is converted
 * by PrivacyTypeKeySerializer when encoded or decoded.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.divelogs.PrivacyTypeKeySerializer
import kotlinx.serialization.Serializable

@Serializable
data class AccessControlRuleDto(
    @Serializable(with = PrivacyTypeKeySerializer::class)
    val typeKey: EditPrivacyFragment.PrivacyTypeKey?
)
