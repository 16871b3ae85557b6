/*
 * Touches DiveEditsCache and GearEditsCache during startup, after MainCommonInitializer, so both
 * caches are loaded at that point.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.cache.DiveEditsCache
import app.cache.GearEditsCache

class InProgressEditsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Reading the scopes loads both edit caches.
        DiveEditsCache.scope
        GearEditsCache.scope
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOfNotNull(
            MainCommonInitializer::class.java
        )
    }
}
