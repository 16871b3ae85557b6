/*
 * Serializable wrapper for one nullable category access rule, which is read and written by its own
 * custom serializer.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyCategoryDetailsDto(
    @Serializable(with = CategoryDetailsAccessRuleSerializer::class)
    val categoryAccessRule: CategoryDetailsAccessRule?
)
