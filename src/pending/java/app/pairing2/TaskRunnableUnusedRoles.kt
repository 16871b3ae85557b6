// Task types 2, 4 and 7 of app.pairing2.TaskRunnable, which no file creates; kept out of the build.
package app.pairing2

import androidx.recyclerview.widget.RecyclerView
import app.chips.CapturedStarType
import com.garmin.android.apps.dive.ui.common.recyclerview.SmoothAnimationRecyclerViewLayout
import Ig.DeviceBackUpClickHandler
import Qg.BannerClickListener
import Qg.ComposableSingletons
import kotlin.Unit

class TaskRunnableUnusedRoles(private val taskType: Int, private val mainTarget: Any?, private val auxTarget: Any?) : Runnable {
    override fun run() {
        val auxTarget = this.auxTarget
        val mainTarget = this.mainTarget
        when (taskType) {
            2 -> {
                // With no item animator attached, nothing is run.
                val itemAnimator: RecyclerView.ItemAnimator? = (mainTarget as RecyclerView).itemAnimator
                if (itemAnimator != null) {
                    itemAnimator.isRunning(CapturedStarType(auxTarget as SmoothAnimationRecyclerViewLayout?))
                    return
                }
                return
            }
            4 -> {
                (mainTarget as Hg.n_2).F(auxTarget as DeviceBackUpClickHandler)
                return
            }
            7 -> {
                (mainTarget as ComposableSingletons).onEvent(auxTarget as BannerClickListener, Unit)
                return
            }
        }
    }
}
