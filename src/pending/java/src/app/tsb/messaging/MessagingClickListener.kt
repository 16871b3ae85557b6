package app.tsb.messaging

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPreferences
import app.tsb.TsbMessagingConditions
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingClickTask
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessagingClickListener(
    val fragment: TsbMessagingFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Launches the click task on Dispatchers.Default only while the messaging conditions
            // are not met.
            0 -> {
                if (!TsbMessagingConditions.isMet(fragment.requireContext(), fragment.mTsb)) {
                    fragment.lifecycleScope.launch(Dispatchers.Default, block = TsbMessagingClickTask(fragment, null))
                }
            }
            else -> {
                // Any other action stores that the surface alert was seen, then reapplies the
                // current surface messages if present.
                AppPreferences.put(true, "TsbMessagingFragment_hasSeenSurfaceUserAlert", true)
                val value = TsbMessageSync.surfaceState.messages.value
                if (value != null) {
                    fragment.onSurfaceUpdate(value)
                }
            }
        }
    }
}
