/*
 * Bundles three activity actions in one function object chosen by an integer: 0 updates the title
 * count, 1 gets the session-history view model for the activity's Tsb, and any other value
 * finishes the activity.
 */
package app.sessionhistory

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.SessionHistoryViewModel
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.TsbSessionHistoryActivity

internal class ActivityLambda(
    private val activity: TsbSessionHistoryActivity,
    private val type: Int
): () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> activity.updateTitleCount()
        1 -> {
            // The !! throws when the launching intent has no Tsb under this key.
            val tsb = activity.intent.getParcelableExtra<Tsb>("TsbKey")!!
            ViewModelProvider(activity, SessionHistoryViewModelFactory(tsb))[SessionHistoryViewModel::class.java]
        }
        else -> activity.finish()
    }
}
