/*
 * Wraps one of two deferred UI actions as a no-argument function picked by taskCode: code 2
 * scrolls a pager from inside a coroutine scope, and code 3 opens a detail screen from a list
 * adapter's row. callerObject and payload are cast to different types for each code, so each code
 * must be paired with matching objects or the cast throws ClassCastException.
 */
package app.dive.permissions

import android.app.Activity
import androidx.compose.foundation.pager.PagerState
import app.helpers.PairingHelper
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveAdapter
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.createMiniFenveTixIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Zero-argument callback whose work is chosen by [taskCode]. */
class DeferredAction(
    val callerObject: Any?,
    val payload: Any?,
    val extraVal: Int,
    val taskCode: Int
) : () -> Any {

    /**
     * Both tasks return Unit; the other task codes are in DeferredActionUnusedRoles.
     */
    override fun invoke(): Any {
        return when (taskCode) {
            2 -> {
                val pagerState = payload as PagerState
                (callerObject as CoroutineScope).launch {
                    // The scroll runs later inside the launched coroutine and invoke returns Unit
                    // without waiting for it; for example, extraVal 4 requests page 4.
                    pagerState.scrollToPage(extraVal)
                }
                Unit
            }
            3 -> {
                val adapter = callerObject as MiniDiveAdapter
                val diveDetail = adapter.diveDetail
                // With no dive detail on the adapter, nothing is started and the call still
                // returns Unit.
                if (diveDetail != null) {
                    val viewHolder = payload as FenveTixViewHolder
                    val context = PairingHelper.getRootView(viewHolder).context
                    val intent = context.createMiniFenveTixIntent(extraVal, diveDetail, adapter.selectedDiveId)
                    PairingHelper.getRootView(viewHolder).context.startActivity(intent)
                }
                Unit
            }
            else -> throw IllegalArgumentException("kind")
        }
    }

}
