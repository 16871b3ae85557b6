/*
 * Runs one of three actions for the buddies editor, chosen by the constructor's kind, and returns
 * Unit from each. Kind 0 saves the dive and may log an analytics event. Kind 1 dismisses the
 * fragment. Any other kind resets the list adapter's editors.
 */
package app.dive.callbacks

import analytics.AnalyticEvent
import com.garmin.android.apps.dive.managers.FenveTixAnalyticsManager
import com.garmin.android.apps.dive.ui.divelogs.EditBuddiesFragment
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination

class EditBuddiesCallback(private val fragment: EditBuddiesFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                val context = fragment.requireContext()
                viewModel.saveDive(context, fragment.getOfflineDiveState())
                val currentBuddy = fragment.viewModel.getCurrentDetail()?.buddy
                val draftBuddy = fragment.viewModel.getDraftDetail()?.buddy
                // The event is logged only when the buddy differs between the current and draft
                // details. If both details are null, both sides are null and nothing is logged.
                // Both details are read after saveDive has been called.
                if (currentBuddy != draftBuddy) {
                    val eventType = FenveTixAnalyticsManager.EventType.EditDiveBuddies
                    com.bumptech.glide.CommonHelpers.logAnalyticsEvent(AnalyticEvent(eventType.getAnalyticsName()), Destination.Firebase)
                }
                return Unit
            }
            1 -> {
                fragment.dismiss()
                return Unit
            }
            else -> {
                val listAdapter = fragment.mListAdapter
                listAdapter.resetEditors()
                return Unit
            }
        }
    }
}
