/*
 * Keeps track of the most recently resumed activity for the rest of the app. Each resume stores a
 * weak reference in DiveApp.activityRef while holding DiveApp.initLock, the same lock
 * AppHelpers.getCurrentActivity takes to read it; every other lifecycle callback does nothing.
 */
package app.adapters

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.garmin.android.apps.dive.DiveApp
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // No-op
    }

    override fun onActivityStarted(activity: Activity) {
        // No-op
    }

    override fun onActivityResumed(activity: Activity) {
        val lock = DiveApp.initLock
        lock.lock()
        try {
            // A weak reference lets the activity be garbage-collected after it goes away, so a
            // later read can get null.
            DiveApp.activityRef = WeakReference<Activity>(activity)
        } finally {
            lock.unlock()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // No-op
    }

    override fun onActivityStopped(activity: Activity) {
        // No-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No-op
    }
}
