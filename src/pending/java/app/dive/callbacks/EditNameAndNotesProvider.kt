/*
 * Acts as a zero-argument callback whose behaviour is picked by kind for the name-and-notes
 * editor. Kinds 0 and 1 create Compose state seeded from the dive detail argument's name or notes.
 * Kind 2 saves the dive and reports edited fields to analytics, and any other kind dismisses the
 * fragment. Every path returns a value, with Unit for the action kinds.
 */
package app.dive.callbacks

import androidx.compose.runtime.mutableStateOf
import analytics.AnalyticEvent
import com.garmin.android.apps.dive.managers.FenveTixAnalyticsManager
import com.garmin.android.apps.dive.ui.divelogs.EditNameAndNotesFragment
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager

internal class EditNameAndNotesProvider(
    private val fragment: EditNameAndNotesFragment,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            // A missing dive detail argument seeds the state with null.
            0 -> return mutableStateOf(fragment.getDiveDetailArgument()?.name)
            1 -> return mutableStateOf(fragment.getDiveDetailArgument()?.notes)
            2 -> {
                // Saves using the fragment's offline dive state, then compares the current and
                // draft details field by field.
                fragment.viewModel.saveDive(
                    fragment.requireContext(),
                    fragment.getOfflineDiveState()
                )
                // Each field whose current value differs from the draft logs its own event to
                // Firebase. For example, if only the notes changed, one EditPublicNotes event is
                // logged.
                if (fragment.viewModel.getCurrentDetail()?.name != fragment.viewModel
                        .getDraftDetail()?.name
                ) {
                    val eventType = FenveTixAnalyticsManager.EventType.EditDiveName
                    com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                        AnalyticEvent(eventType.getAnalyticsName()),
                        AnalyticsManager.Destination.Firebase
                    )
                }
                if (fragment.viewModel.getCurrentDetail()?.name != fragment.viewModel
                        .getDraftDetail()?.name
                ) {
                    val eventType2 = FenveTixAnalyticsManager.EventType.EditDiveName
                    com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                        AnalyticEvent(eventType2.getAnalyticsName()),
                        AnalyticsManager.Destination.Firebase
                    )
                }
                if (fragment.viewModel.getCurrentDetail()?.notes != fragment.viewModel
                        .getDraftDetail()?.notes
                ) {
                    val eventType3 = FenveTixAnalyticsManager.EventType.EditPublicNotes
                    com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                        AnalyticEvent(eventType3.getAnalyticsName()),
                        AnalyticsManager.Destination.Firebase
                    )
                }
                if (fragment.viewModel.getCurrentDetail()?.privateNotes != fragment.viewModel
                        .getDraftDetail()?.privateNotes
                ) {
                    val eventType4 = FenveTixAnalyticsManager.EventType.EditPrivateNotes
                    com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                        AnalyticEvent(eventType4.getAnalyticsName()),
                        AnalyticsManager.Destination.Firebase
                    )
                }
            }
            else -> {
                // EditNameAndNotesContent uses this kind as the sheet's back handler.
                fragment.dismiss()
                return Unit
            }
        }
        return Unit
    }
}
