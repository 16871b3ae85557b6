package com.garmin.norvefen.networking

import kotlinx.serialization.KSerializer

/**
 * Builds an onboarding API service; a suspend function.
 */
interface OnboardingApiProvider {
    suspend fun <Service, Request, Response> getOnboardingApiService(
        urlPath: String,
        requestSerializer: KSerializer<Request>?,
        responseSerializer: KSerializer<Response>?,
        classType: Class<Service>
    ): Service
}
