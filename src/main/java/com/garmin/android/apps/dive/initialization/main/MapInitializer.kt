/*
 * Creates a MapContextView, starts a background load of the China polygon data, and stores the
 * view as MapConfig.mapBuilder. create returns without waiting for the load.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.dive.lambdas.MapContextView
import config.MapConfig
import app.geo.ChinaPolygonLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val cachedMapFactory = MapContextView(context)

        // The scope is new and not tied to any lifecycle. The load runs on the Default dispatcher
        // and may finish after startup ends; nothing here waits for it or cancels it.
        CoroutineScope(Dispatchers.Default).launch {
            ChinaPolygonLoader(context).load()
        }

        // The assignment does not depend on the polygon load, so the builder is set even while the
        // load is still running.
        MapConfig.mapBuilder = cachedMapFactory
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOfNotNull(
            MainCommonInitializer::class.java
        )
    }
}
