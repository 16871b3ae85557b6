// Kind 10 of the merged AppBroadcastReceiver, which no file creates (no AppBroadcastReceiver(.., 10)):
// OnboardingCompleteLaterFragment listens for device connects through DeviceEventListener instead. Its
// FindConnectedDeviceLambda binds a device view (FragmentOnboardingCompleteLaterBinding.deviceInfo) that the
// fragment's layout does not have. Kept out of the build; the lines are as the first commit had them.
package app.dive.lambdas

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.home.onboarding.OnboardingCompleteLaterFragment
import kotlinx.coroutines.launch
import norvefen.FindConnectedDeviceLambda

class AppBroadcastReceiverUnusedRoles(var target: Any?, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        when (kind) {
            10 -> {
                val b2 = target as OnboardingCompleteLaterFragment
                // lifecycleScope cancels the lookup if the fragment is destroyed.
                b2.lifecycleScope.launch { FindConnectedDeviceLambda(intent, b2).run() }
                return
            }
        }
    }
}
