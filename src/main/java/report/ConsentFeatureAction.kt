package report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity
import tsb.TsbSessionMonitor
import tsb.TsbStatusState

/**
 * Page content of the S1 connection screen (kind 24): the buoy's connection status, the session's
 * status and whether a session is running, each followed as it changes.
 */
class ConsentFeatureAction(
    private val activity: S1ConnectionStatusActivity,
    private val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each timer is started once per composition, in the activity's lifecycle scope.
        val connectionFlow = remember(activity) {
            TsbConnectionManager.observeDisconnectTimer(activity.tsb, activity.lifecycleScope)
        }
        val sessionFlow = remember(activity) {
            TsbSessionMonitor.sessionHeartbeat(activity.lifecycleScope, activity.tsb)
        }
        val connectionStatus by connectionFlow.collectAsState()
        val sessionStatus by sessionFlow.collectAsState()
        val showSession by TsbSessionMonitor._sessionActiveFlow.collectAsState()
        activity.PageContents(connectionStatus, sessionStatus as TsbStatusState?, showSession)
    }
}
