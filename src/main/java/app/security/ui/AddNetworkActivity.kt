/*
 * Base activity that builds its view model from device info supplied by the subclass. While
 * started, it watches the view model's state flow and passes each newly finished successful save
 * to saveNetwork. The collector is restarted on every onStart. A remembered last request keeps a
 * repeated emission from being saved twice.
 */
package app.security.ui

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.proto.generated.WifiSetup.SecurityType
import com.garmin.proto.generated.WifiSetup.StoredAccessPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import wifisetup.isOpenSecurity

/**
 * Base screen for adding a network. Subclasses provide the device info and handle a new
 * access point.
 */
abstract class AddNetworkActivity : EdgeToEdgeActivity() {

    /**
     * Created lazily on first access; the factory, and with it getDeviceInfo, runs only when no
     * stored view model exists yet.
     */
    protected val viewModel: AddNetworkViewModel by viewModels {
        AddNetworkViewModelFactory(getDeviceInfo())
    }

    companion object {
        @JvmStatic
        fun isNetworkValid(ssid: String, securityType: SecurityType, pass: String?): Boolean {
            // Example: SSID "Home" with a non-open type and an empty password gives false; the
            // same SSID with open security and a null password gives true.
            return !ssid.isBlank() && (securityType.isOpenSecurity() || !pass.isNullOrEmpty())
        }
    }

    abstract fun getDeviceInfo(): DeviceInfo

    abstract fun saveNetwork(result: StoredAccessPoint)

    private var collectJob: Job? = null

    private var lastHandledRequest: Any? = null

    final override fun onStart() {
        super.onStart()

        // Cancelling the previous collector first keeps only one collection running in
        // lifecycleScope across repeated starts.
        collectJob?.cancel()
        collectJob = lifecycleScope.launch {
            viewModel.stateFlow.collectLatest { request ->
                if (request === lastHandledRequest) return@collectLatest
                lastHandledRequest = request
                request?.result?.getOrNull()?.let { saveNetwork(it) }
            }
        }

    }

}
