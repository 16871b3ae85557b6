/*
 * Sets up onboarding at startup, after MainCommonInitializer has run. OnboardingManager gets the
 * network delegate, and OnboardingPreferences gets a private preferences file to use as its cache.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import com.garmin.android.apps.dive.network.norvefen.NorveFenNetworkDelegate
import app.onboarding.OnboardingManager
import onboardingcache.OnboardingPreferences

/**
 * Initializer that handles [OnboardingManager] initialization.
 */
class OnboardingInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Onboarding related
        OnboardingManager.initialize(NorveFenNetworkDelegate)
        // Renaming this file would point the cache at a new, empty preferences store.
        OnboardingPreferences.sharedPreferences = context.getSharedPreferences(
            "OnboardingManagerCache",
            Context.MODE_PRIVATE
        )
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(MainCommonInitializer::class.java)
}
