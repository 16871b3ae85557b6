package app.devicesync2

import java.util.TimerTask
import kotlinx.coroutines.launch
import tsb.TsbSessionMonitor

/**
 * The timer task of the delayed refreshes. [kind] 0 (after a sync ends) and 1 (after an offline
 * dive is uploaded) start the timed refresh of the dive lists; 2 refreshes the diver statuses of
 * the running TSB session.
 */
class RefreshTimerTask(private val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            2 -> TsbSessionMonitor.scope.launch { TsbSessionMonitor.refreshDiverStatuses() }
            else -> AutoRefreshUtil.runTimedRefresh()
        }
    }
}
