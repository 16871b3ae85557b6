/*
 * Handles clicks in the messaging fragment, with action fixing what a click does. Action 0 runs
 * the feature check path. Any other value marks the surface user alert as seen and resubmits the
 * latest status.
 */
package app.tsb.messaging

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.preferences.PreferencesUtil
import app.tsb.TsbRepository
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingFragmentFeatureCheck
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessagingClickListener(
    val fragment: TsbMessagingFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Launches the messaging feature check on Dispatchers.Default only when no low battery
            // dialog is shown instead.
            0 -> {
                if (!TsbRepository.showLowBatteryDialog(fragment.requireContext(), fragment.mTsb)) {
                    // The job is launched in lifecycleScope, so it is cancelled when the
                    // fragment's lifecycle is destroyed.
                    fragment.lifecycleScope.launch(Dispatchers.Default) {
                        TsbMessagingFragmentFeatureCheck(fragment).run()
                    }
                }
            }
            else -> {
                PreferencesUtil.putBooleanPreference(true, "TsbMessagingFragment_hasSeenSurfaceUserAlert", true)
                // statusFlow's current value is read once; if it is still null, nothing is
                // resubmitted.
                val value = TsbMessageSync.statusFlow.value
                if (value != null) {
                    fragment.submitMessages(value)
                }
            }
        }
    }
}
