/*
 * Handles clicks on the conversation screen, and op picks the action. 0 goes back, 1 starts
 * TsbConversationTask on Dispatchers.Default unless the repository reports this Tsb as blocked,
 * and any other value toggles the header.
 */
package app.tsb.messaging

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.tsb.TsbRepository
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationTask
import kotlinx.coroutines.launch

class ConversationClickListener(
    private val activity: TsbConversationActivity,
    private val op: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (op) {
            0 -> { activity.onBackPressed() }
            1 -> {
                if (!TsbRepository.isBlocked(activity, activity.mTsb)) {
                    // Because it runs in the activity's lifecycleScope, the task is cancelled when
                    // that lifecycle is destroyed.
                    activity.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Default, block = TsbConversationTask(activity))
                }
            }
            else -> {
                // Passing the negation of the current state flips the header between expanded and
                // collapsed on each click.
                activity.onConversationHeaderClicked(!activity.isHeaderExpanded)
            }
        }
    }
}
