package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.dive.factories.ProviderFactory
import weather.WeatherService

/**
 * Initializer that handles [WeatherService] initialization.
 */
class WeatherInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The provider is passed as a function, so ProviderFactory runs when WeatherService invokes
        // it, not here.
        WeatherService.initialize(ProviderFactory(15))
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(MainCommonInitializer::class.java)
}
