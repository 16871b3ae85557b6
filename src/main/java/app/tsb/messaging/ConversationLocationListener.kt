/*
 * Routes each location update to one receiver, chosen by the op code fixed at construction, with
 * opr holding that receiver. Op 0 finds the diver model for the conversation activity's antId and
 * runs TsbConversationCoroutine in the activity's lifecycle scope. Op 1 asks a list fragment to
 * reload reference locations. Ops 2 and 3 store the fix in state holders. Any other code forwards
 * it to a listener held by a LocationClient. Each branch casts opr to the type it expects, so op
 * and opr must be paired correctly.
 */
package app.tsb.messaging

import android.location.Location
import androidx.lifecycle.lifecycleScope
import app.dive.util3.TsbLocationTracker
import app.geo.LocationClient
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.google.android.gms.location.LocationListener
import kotlinx.coroutines.launch
import tsb.TsbSessionMonitor

/**
 * opr is typed Any? so that one class can serve every receiver; the op value decides what opr has
 * to be.
 */
class ConversationLocationListener(
    private val opr: Any?,
    private val op: Int,
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        // Any op outside 0 to 3 treats opr as a LocationClient and forwards the fix to the
        // LocationListener behind lastLocationRef. The fix is dropped if the reference is null,
        // yields null, or holds something that is not a LocationListener.
        when (op) {
            0 -> {
                // Throws if opr is null or is not a TsbConversationActivity.
                val activity = opr as TsbConversationActivity
                // Nothing is launched when there is no snapshot, no models, or no model whose
                // antId matches; find takes the first match.
                TsbSessionMonitor.diverModelsState.value?.models?.find {
                    it.antId == activity.antId
                }?.let { model -> activity.lifecycleScope.launch { TsbConversationCoroutine(activity, model, null).invokeSuspend(Unit) } }
            }
            1 -> {
                // Every model is marked for a reference location reload and the location itself is
                // unused; with no snapshot the container passed on is null, with no models it holds
                // an empty list.
                val diverModelContainer =
                    TsbSessionMonitor.diverModelsState.value?.copy(
                        models = TsbSessionMonitor.diverModelsState.value?.models?.map { diverModel ->
                            diverModel.copy(needsReferenceLocationReload = true)
                        }?.toMutableList() ?: mutableListOf()
                    )
                (opr as TsbListFragment).updateModels(diverModelContainer)
            }
            // Writing the value replaces the previous fix, so readers of locationFlow only see the
            // latest one.
            2 -> {
                (opr as TsbRadarContainerView).locationFlow.value = location
            }
            // The tracker and the fragment's shared state receive the same Location object.
            3 -> {
                (opr as TsbLocationTracker).location = location
                TsbLocationFragment.sharedLocation.value = location
            }
            else -> (opr as LocationClient).lastLocationRef?.let { listener -> (listener.get() as? LocationListener)?.onLocationChanged(location) }
        }
    }
}
