/*
 * Holds one shared tracker with a boolean flag and a list of TabLifecycleListener objects, and
 * acts as activity lifecycle callbacks, of which only onActivityResumed does anything: it records
 * the resumed activity's local class name in a static field. notifyForeground clears the flag and
 * then calls onStop on every listener in list order.
 */
package app.background

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.dive.lambdas.AppBroadcastReceiver
import app.remoteconfig.ConstantMappers
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    var lifecycleHandler: AppBroadcastReceiver? = null
    var isForeground: Boolean = false
    val resumed = AtomicBoolean()
    val listeners = ArrayList<TabLifecycleListener>()
    val pending = AtomicBoolean()

    /** The flag that ForeGroundObserver sets when the app goes to the background and clears when it comes back. */
    val isInBackground: Boolean
        get() = isForeground

    /**
     * The flag is cleared before any listener runs, so a listener that reads isInBackground during
     * onStop sees false. A listener that throws is logged, and the loop goes on to the next one.
     */
    fun notifyForeground() {
        this.isForeground = false
        for (listener in this.listeners) {
            try {
                listener.onStop()
            } catch (e: Exception) {
                ConstantMappers.logError(
                    "Listener threw exception on foreground: ",
                    e,
                    "ForegroundManager",
                    null
                )
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        lastActivityName = activity.localClassName
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ForegroundTracker? = null

        @JvmField
        var lastActivityName: String? = null

        /** The shared tracker, created on first use. */
        @JvmStatic
        fun getInstance(): ForegroundTracker = instance ?: synchronized(ForegroundTracker::class.java) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a tracker. @Volatile on instance makes the stored reference visible to
            // other threads.
            instance ?: ForegroundTracker().also { instance = it }
        }
    }
}
