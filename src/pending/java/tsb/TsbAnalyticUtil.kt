package tsb

import android.os.Bundle
import com.garmin.android.apps.dive.DiveApp
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.joda.time.DateTime

/**
 * The analytics of the current TSB session: times (in milliseconds) and counts gathered while the
 * session runs, which TsbSessionMonitor sends and resets when the session ends.
 */
object TsbAnalyticUtil {
    var statsTabTime = 0L
    var phoneRadarSourceTime = 0L
    var buoyRadarSourceTime = 0L

    var tankPressureAlertCount = 0
    var criticalTankPressureAlertCount = 0
    var noSignalAlertCount = 0
    var needsHelpCount = 0

    /** When the current session started; null before the first one. */
    var sessionStart: DateTime? = null

    /** The transmitters seen in the current session. */
    val transmitters: MutableSet<Any?> = HashSet()

    /** The job that measures the current session, cancelled when it ends. */
    var sessionJob: Job? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun logEvent(name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(DiveApp.appContext).logEvent(name, params)
    }
}
