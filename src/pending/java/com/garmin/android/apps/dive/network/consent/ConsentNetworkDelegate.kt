/*
 * Implements the consent UI's network provider as a stateless singleton that forwards each request
 * to the GDPR consent or user-preference service API and suspends on await until the response
 * arrives. Most methods pass their arguments straight through and return the service's DTO
 * unchanged. changeConsent builds one request object and picks the grant or revoke endpoint by the
 * boolean. setAccountDeviceSync wraps its flag in a key/value map and adds an actor header before
 * calling the preference service.
 */
package com.garmin.android.apps.dive.network.consent

import android.content.Context
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.gc.api.GcGdprConsentServiceApi
import com.garmin.android.apps.dive.network.gc.api.GcUserPreferenceServiceApi
import com.garmin.android.apps.dive.network.gc.dto.ConsentChangeRequestDto
import com.garmin.consent.networking.dtos.GDPRConsentContentDto
import com.garmin.consent.networking.dtos.GDPRConsentFeatureDto
import com.garmin.consent.networking.dtos.GDPRConsentStateDto
import com.garmin.consent.networking.dtos.UserPreferenceDto
import consent.ui.network.ConsentNetworkProvider
import consent.ui.network.model.ConsentInfo

/**
 * Object used by the consent UI to call the correct API endpoints and manage the account deviceSync property
 */
object ConsentNetworkDelegate : ConsentNetworkProvider {
    override fun getAppContext(): Context {
        return DiveApp.getContext()
    }

    override suspend fun getConsentState(type: String): GDPRConsentFeatureDto {
        return GcGdprConsentServiceApi.getConsentFeature(type).await()
    }

    override suspend fun getConsentContent(
        productName: String?,
        locale: String?,
        type: String?
    ): MutableList<GDPRConsentContentDto> {
        return GcGdprConsentServiceApi.getConsentContent(productName, locale, type)
            .await()
    }

    override suspend fun changeConsent(
        consentInfo: ConsentInfo,
        consentGranted: Boolean,
        type: String,
        locale: String,
        country: String?,
        autoLocated: Boolean
    ): GDPRConsentStateDto {
        // Only product id, locale and type go into the request body; country and autoLocated are
        // used solely by the revoke call.
        val request = ConsentChangeRequestDto(
            unifiedProductId = consentInfo.unifiedProductId,
            locale = locale,
            type = type
        )


        // Grant and revoke use separate endpoints, and revoke also takes the product id again
        // alongside the request.
        return if (consentGranted) {
            GcGdprConsentServiceApi.grantConsent(request).await()
        } else {
            GcGdprConsentServiceApi.revokeConsent(
                request,
                country,
                consentInfo.unifiedProductId,
                autoLocated
            ).await()
        }
    }

    override suspend fun getAccountDeviceSync(): UserPreferenceDto {
        return GcUserPreferenceServiceApi.getAccountDeviceSync()
            .await()
    }

    override suspend fun setAccountDeviceSync(value: Boolean, wasGivenByUser: Boolean): UserPreferenceDto {
        // The flag is sent as text, so true becomes "true" under the key account.deviceSync.
        val preference = mapOf("key" to "account.deviceSync", "value" to value.toString())
        // The X-actor header records whether the user (USER) or the app (SYSTEM) set the value.
        val actor = if (wasGivenByUser) "USER" else "SYSTEM"
        val actorHeader = mapOf("X-actor" to actor)
        return GcUserPreferenceServiceApi.setAccountDeviceSync(preference, actorHeader)
            .await()
    }

    /**
     * Suspends until the service call finishes, and its response is discarded.
     */
    override suspend fun setAccountFeature(enable: Boolean, feature: String) {
        GcGdprConsentServiceApi.setConsentFeature(enable, feature).await()
    }
}
