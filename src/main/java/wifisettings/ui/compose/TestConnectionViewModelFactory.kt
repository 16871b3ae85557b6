/*
 * Supplies a ViewModelProvider.Factory that ignores the requested class and builds a
 * TestConnectionViewModel from the context, device info and stored access point passed in.
 */
package wifisettings.ui.compose

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.TestConnectionViewModel
import com.garmin.proto.generated.WifiSetup

@Suppress("UNCHECKED_CAST")
class TestConnectionViewModelFactory(
    private val context: Context,
    private val deviceInfo: DeviceInfo,
    private val accessPoint: WifiSetup.StoredAccessPoint
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast is valid only when the caller asks for TestConnectionViewModel, because
     * the erased cast cannot check any other class here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TestConnectionViewModel(context, deviceInfo, accessPoint) as T
}
