/*
 * Initializes ConsentRepository with a fresh ConsentSettings after MainCommonInitializer has run.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.consent2.ConsentRepository
import consent2.ConsentSettings

class ConsentInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ConsentRepository.initialize(ConsentSettings())
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOfNotNull(
            MainCommonInitializer::class.java
        )
    }
}
