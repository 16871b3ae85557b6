/*
 * Carries one privacy subcategory's access rule, which may be null, converted to and from
 * serialized form by PrivacyTypeKeySerializer.
 */
package com.garmin.android.apps.dive.network.gc.dto

import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.divelogs.PrivacyTypeKeySerializer
import kotlinx.serialization.Serializable

@Serializable
data class PrivacySubcategoryDetailsDTO(
    @Serializable(with = PrivacyTypeKeySerializer::class)
    val accessRule: EditPrivacyFragment.PrivacyTypeKey?
)
