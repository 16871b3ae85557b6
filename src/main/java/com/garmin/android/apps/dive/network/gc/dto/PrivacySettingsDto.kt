/*
 * Serializable root with required activity privacy settings; decoding fails when that field is
 * absent.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrivacySettingsDto(
    val activityPrivacySettings: ActivityPrivacyCategoryDto
)
