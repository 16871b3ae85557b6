/*
 * Attaches a ForeGroundObserver to the process-wide lifecycle, so it sees the app as a whole move
 * between foreground and background.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import app.dive.util3.ForeGroundObserver
import com.garmin.android.apps.dive.initialization.app.DiveInitializer

class ForegroundStateInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // ProcessLifecycleOwner dispatches process-level events, not per-activity ones. Adding a
        // new observer each time create runs gives one observer per call.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForeGroundObserver())
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOfNotNull(
            DiveInitializer::class.java
        )
    }
}
