package share

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hears the share chooser's report of the picked target for a shared badge. It is registered when
 * the chooser opens and unregisters itself on the first report, so a repeated broadcast is ignored.
 */
class BadgeShareHandler(private val activity: Activity) : BroadcastReceiver() {

    /** True while registered; unregistering a receiver that is not registered would throw. */
    val registered = AtomicBoolean(false)

    fun unregisterSelf(context: Context) {
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        unregisterSelf(activity)
    }
}
