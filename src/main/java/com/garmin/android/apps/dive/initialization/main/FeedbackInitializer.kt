/*
 * Resets the positive event count held by FeedbackProcessor when Crashlytics reports a crash in
 * the previous run; otherwise it does nothing.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.feedback.FeedbackProcessor
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FeedbackInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
            FeedbackProcessor().resetPositiveEventCount()
        }
    }

    /**
     * FirebaseInitializer must come first, because FirebaseCrashlytics.getInstance needs an
     * initialized default FirebaseApp.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOfNotNull(
            FirebaseInitializer::class.java,
            MainCommonInitializer::class.java
        )
    }
}
