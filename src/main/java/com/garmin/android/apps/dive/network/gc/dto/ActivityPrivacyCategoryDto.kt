/*
 * Pairs one privacy category's details with the privacy settings of each of its activity
 * subcategories, for kotlinx serialization.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

@Serializable
data class ActivityPrivacyCategoryDto(
    val categoryDetails: PrivacyCategoryDetailsDto,
    val subcategoryPrivacySettings: List<ActivityPrivacySubcategoryDto>
)
