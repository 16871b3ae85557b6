/*
 * Serves as the top startup entry. Its empty create only pulls in the common setup, the theme and
 * the RxJava error handling as dependencies.
 */
package com.garmin.android.apps.dive.initialization.app

import android.content.Context
import androidx.startup.Initializer

internal class DiveInitializer : Initializer<Unit> {
    override fun create(context: Context) {
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            CommonInitializer::class.java,
            ThemeInitializer::class.java,
            RxJavaInitializer::class.java
        )
    }
}
