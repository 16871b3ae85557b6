/*
 * Links an activity subcategory type, read through ActivitySubcategoryTypeSerializer, to its
 * privacy settings, which may be null.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

@Serializable
data class ActivityPrivacySubcategoryDto(
    @Serializable(ActivitySubcategoryTypeSerializer::class)
    val privacySubcategoryType: ActivitySubcategoryType,
    val subcategoryPrivacySettings: PrivacySubcategoryDetailsDTO?
)
