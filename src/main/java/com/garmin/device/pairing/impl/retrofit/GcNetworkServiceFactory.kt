package com.garmin.device.pairing.impl.retrofit

import config2.ServerEnvironment
import retrieval.NetworkServiceFactory
import retrofit2.Retrofit

/**
 * Wraps the Retrofit service factory as a NetworkServiceFactory.
 */
class GcNetworkServiceFactory(private val networkServiceFactory: PairingRetrofitServerDelegate.IRetrofitServiceFactory) : NetworkServiceFactory {

    /**
     * The environment is read from the wrapped factory on every call.
     */
    override fun getEnv(): ServerEnvironment? {
        return networkServiceFactory.env
    }

    // Falls back to the environment's host when no base URL is given
    override fun createService(baseUrl: String?): Retrofit {
        return networkServiceFactory.createService(baseUrl ?: getEnv()?.connectApiHost)
    }
}
