package com.garmin.consent.networking.dtos

import com.squareup.moshi.Json

/**
 * Enum to represent data storage consent options.
 */
@Suppress("EnumEntryName")
enum class GCMConsentTypeDto(
        val consentTypeId: String,
        val consentFeatureName: String
) {
    /**
     * Consent to uploading user's data to the Connect account.
     */
    @Json(name = "DI_CONNECT_UPLOAD")
    Upload(consentTypeId = "DI_CONNECT_UPLOAD", consentFeatureName = "UPLOAD"),

    /**
     * Connect privacy consent.
     */
    @Json(name = "DI_CONNECT_CONNECT-PRIVACY")
    ConnectPrivacy(consentTypeId = "DI_CONNECT_CONNECT-PRIVACY", consentFeatureName = "CONNECT-PRIVACY"),

    /**
     * Using user's Connect account data for product improvement purposes.
     */
    @Json(name = "DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE")
    ProductImprovement(consentTypeId = "DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE", consentFeatureName = "PRODUCT_IMPROVEMENT_DATA_USAGE"),

    /**
     * Dive privacy consent.
     */
    @Json(name = "DI_CONNECT_DIVE-PRIVACY")
    DivePrivacy(consentTypeId = "DI_CONNECT_DIVE-PRIVACY", consentFeatureName = "DIVE-PRIVACY");

    companion object {
        /**
         * Find the related GCMConsentTypeDto given a string id
         */
        fun findByTypeId(id: String): GCMConsentTypeDto? {
            // Matches consentTypeId, not the constant name: ids like DI_CONNECT_DIVE-PRIVACY
            // contain hyphens and differ from names such as DivePrivacy.
            values().forEach {
                // The comparison is exact and case-sensitive.
                if (it.consentTypeId == id) {
                    return it
                }
            }
            // Unknown or empty ids yield null instead of throwing as valueOf would.
            return null
        }
    }
}
