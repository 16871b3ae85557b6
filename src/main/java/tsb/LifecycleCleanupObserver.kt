package tsb

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.tsb.messaging.MessageItemView
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import kotlinx.coroutines.cancel

/**
 * Ties a buoy view's coroutine scope to the lifecycle it sits in: when that lifecycle is
 * destroyed, the observer removes itself and cancels the scope. variant picks the view type, as in
 * AttachLifecycleListener: 0 the nav bar, 1 a message item, 2 a diver card, 3 the radar.
 */
class LifecycleCleanupObserver(
    private val view: View,
    private val variant: Int,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return
        source.lifecycle.removeObserver(this)
        when (variant) {
            0 -> (view as TsbBottomNavBar).coroutineScope.cancel()
            1 -> (view as MessageItemView).scope.cancel()
            2 -> (view as TsbDiverCard).scope.cancel()
            3 -> (view as TsbRadarContainerView).cancelScope()
        }
    }
}
