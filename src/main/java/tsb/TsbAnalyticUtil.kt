package tsb

import android.os.Bundle
import app.tsb.AlertItem
import app.tsb.CriticalTankPressureAlert
import app.tsb.NoSignalAlert
import app.tsb.RequestsHelpAlert
import app.tsb.TankPressureAlert
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupError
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

    /** Counts a newly raised alert in the session's totals, by its kind. */
    fun recordEvent(alert: AlertItem) {
        when (alert) {
            is TankPressureAlert -> tankPressureAlertCount++
            is CriticalTankPressureAlert -> criticalTankPressureAlertCount++
            is NoSignalAlert -> noSignalAlertCount++
            is RequestsHelpAlert -> needsHelpCount++
        }
    }

    /** Reports a failed step of the buoy's setup. */
    fun logSetupError(error: TsbSetupError) {
        logEvent("s1_setup_error", Bundle(1).apply { putString("error", error.toString()) })
    }
}
