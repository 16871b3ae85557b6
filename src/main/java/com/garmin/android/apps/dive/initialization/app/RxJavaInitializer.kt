/*
 * Installs a global RxJava error handler after the common setup. Every error that RxJava routes to
 * its plugin handler is passed on to a CallbackDispatcher built around a UiLambdas instance.
 */
package com.garmin.android.apps.dive.initialization.app

import android.content.Context
import androidx.startup.Initializer
import app.valmerel.CallbackDispatcher
import app.badges.UiLambdas
import io.reactivex.plugins.RxJavaPlugins

internal class RxJavaInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Global RxJava error handler
        val handler = UiLambdas(18)
        val dispatcher = CallbackDispatcher(handler, 14)
        RxJavaPlugins.setErrorHandler { dispatcher.accept(it) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(CommonInitializer::class.java)
    }
}
