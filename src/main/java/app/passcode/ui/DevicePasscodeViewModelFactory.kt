/*
 * Builds DevicePasscodeViewModel instances for a ViewModelProvider and hands each one the flow,
 * wallet client, passcode source and repository captured at construction. The repository and the
 * wallet client may be null and are passed on as they are. A request for any other class throws
 * IllegalArgumentException.
 */
package app.passcode.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.passcode2.DevicePasscodeSource
import app.passcode2.DevicePasscodeRepository
import app.passcode3.PasscodeOwnerData
import passcodemodel.DevicePasscodeFlow
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

@Suppress("UNCHECKED_CAST")
class DevicePasscodeViewModelFactory(
    private val  devicePasscodeFlow  : DevicePasscodeFlow,
    private val  walletClient        : PasscodeOwnerData?,
    private val  devicePasscodeSource: DevicePasscodeSource,
    private val  passcodeService     : DevicePasscodeRepository?
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>) : T {
        return when {
            // isAssignableFrom also accepts a request for a supertype of DevicePasscodeViewModel,
            // so the unchecked cast to T holds in every accepted case.
            modelClass.isAssignableFrom(DevicePasscodeViewModel::class.java) ->
                DevicePasscodeViewModel(
                    devicePasscodeFlow   = devicePasscodeFlow,
                    passcodeRepository   = passcodeService,
                    walletClient         = walletClient,
                    devicePasscodeSource = devicePasscodeSource
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
