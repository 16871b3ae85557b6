// Cases of StateSetterAction that no file creates (only 9, 10, 13, 14, 15, 21 and 28 are built),
// moved here unchanged from StateSetterAction; this file stays out of the build.
package app.ui.lambda2

import app.dive.util3.ServerResponse
import app.dive.util3.launchJob
import app.network.NetworkMonitor
import app.profilesync.SharedScopeHolder
import app.profilesync.SocialProfileNameSaver
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.onboarding.SocialProfileDataManager.NoInternetException
import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity
import com.garmin.android.wifisettings.ui.AddManualNetworkActivity
import com.garmin.android.wifisettings.ui.AddSecureNetworkActivity
import com.garmin.android.wifisettings.ui.UpdatePasswordActivity
import androidx.compose.runtime.MutableState

class StateSetterActionUnusedRoles(val flag: MutableState<Any?>, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val namePickerFlags = SetFullNameActivity.DEFAULT_FLAGS
                flag.value = false
            }

            1 -> {
                val namePickerFlags = SetFullNameActivity.DEFAULT_FLAGS
                flag.value = false
            }

            // Here flag holds the entered name as a String, not a Boolean.
            4 -> {
                val name = flag.value as String
                // The cast throws if isConnected holds null.
                val isConnected = NetworkMonitor.isConnected.value as Boolean
                val errorState = SharedScopeHolder.errorState

                // When offline, errorState gets a NoInternetException and no save is launched.
                // When online, errorState is replaced before the save job starts.
                if (!isConnected) {
                    errorState.value = ServerResponse(
                        error = NoInternetException()
                    )
                } else {
                    errorState.value = AncsProtoHelper.createResultWrapper(null, null, false, 31, errorState)
                    SharedScopeHolder.coroutineScope.launchJob(
                        block = SocialProfileNameSaver(name, null)
                    )
                }
            }

            5 -> {
                val manualNetworkId = AddManualNetworkActivity.DEFAULT_FLAGS
                flag.value = false
            }

            6 -> {
                val secureNetworkId = AddSecureNetworkActivity.DEFAULT_FLAGS
                flag.value = false
            }

            11 -> {
                UpdatePasswordActivity.DEFAULT_FLAGS.let {
                    flag.value = false
                }
            }

        }
        return Unit
    }
}
