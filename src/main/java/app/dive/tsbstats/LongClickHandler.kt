/*
 * Handles long clicks for two kinds of target, picked by task: 0 expects a TsbStatsChart and turns
 * on its highlightActive, and any other value expects an auth fragment and notifies listeners with
 * that fragment's name.
 */
package app.dive.tsbstats

import android.view.View
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsChart
import com.garmin.android.library.mobileauth.ui.ContinueAsFrag
import com.garmin.android.library.mobileauth.ui.MobileAuthCyclicBgCapableFrag
import com.garmin.android.library.mobileauth.ui.WelcomeFrag

class LongClickHandler(
    private val target: Any,
    val task: Int,
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        return when (task) {
            0 -> {
                val t: TsbStatsChart
                t = this.target as TsbStatsChart
                t.highlightActive = true
                true
            }

            else -> {
                val t = this.target as MobileAuthCyclicBgCapableFrag
                val lg = AuthenticationHelper.LOG
                // Auth fragments other than WelcomeFrag and ContinueAsFrag notify nothing, yet
                // every branch returns true, marking the long click consumed.
                when (t) {
                    is WelcomeFrag -> {
                        AuthenticationHelper.notifyEventListeners("WelcomeFrag")
                    }

                    is ContinueAsFrag -> {
                        AuthenticationHelper.notifyEventListeners(
                            "ContinueAsFrag"
                        )
                    }
                }
                true
            }
        }
    }
}
