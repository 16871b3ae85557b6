package com.garmin.android.apps.dive.initialization.app

import android.content.Context
import androidx.startup.Initializer
import app.valmerel.CallbackDispatcher
import app.badges.UiLambdas
import pf.H_2

internal class RxJavaInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Global RxJava error handler
        val handler = UiLambdas(18)
        // Assigned only after CommonInitializer, so logging, preferences, Crashlytics and the
        // database already exist.
        H_2.b_2 = CallbackDispatcher(handler, 14)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(CommonInitializer::class.java)
    }
}
