/*
 * Handles one of two flows, chosen by index. Index 0 receives device info: it makes the setup
 * image a fixed 220 dp square and then loads the device's image URL. Other indexes receive the
 * add-network response. While it is loading, all views are hidden and only the loading animation
 * shows. Otherwise the normal screen is set up. A finished result then triggers one action per
 * outcome. The response's hasHandledResult flag guards that action, so a repeated emission of the
 * same response object does not repeat it.
 */
package app.devicesetup.tsb

import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TSBFailedToConnectFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.AddNetworkResult
import databinding.TsbBaseSetupBinding
import app.handler.MultiRoleHandler
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.ServerResponse
import app.lifecycle3.UnitConversions
import app.tsb.NetworkBinder
import app.tsb.TsbDeviceInfo
import views.ViewVisibility
import kotlinx.coroutines.flow.FlowCollector

class TsbSetupStateCollector(
    val fragment: TSBFailedToConnectFragment,
    val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // Null info is allowed: the image is still resized and loadImage receives a null
                // URL.
                val info = value as TsbDeviceInfo?
                val size = UnitConversions.dpToPx(220, fragment.requireContext())
                (fragment.getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage.let { image ->
                    image.layoutParams = image.layoutParams.apply {
                        width = size
                        height = size
                    }
                }
                fragment.loadImage(info?.imageUrl)
            }

            else -> {
                val tsbSetupResult = value as ServerResponse<*>?
                if (CoroutineScopeFactory.isLoading(tsbSetupResult)) {
                    fragment.hideAllViews()
                    fragment.setToolbar(fragment.getString(R.string.device_pairing_label), false)
                    (fragment.viewBindingDelegate.binding as TsbBaseSetupBinding?)?.let {
                        ViewVisibility.setVisible(it.tsbBaseSetupLoadingAnimation, true)
                    }
                } else {
                    fragment.setupScreen()
                }

                // A null result means no outcome yet, so only the loading or screen setup above
                // runs.
                if (tsbSetupResult?.result != null) {
                    when (tsbSetupResult.result as AddNetworkResult) {
                        AddNetworkResult.Timeout,
                        AddNetworkResult.Unknown -> {
                            if (!tsbSetupResult.hasHandledResult) {
                                val context = fragment.context
                                if (context != null) {
                                    // onDismiss is FailedConnectActions with index 1, which sets
                                    // the connect view model's uiState to null.
                                    MultiRoleHandler(context, null, onDismiss = FailedConnectActions(fragment, 1))
                                }
                                // The flag is set even when the context was null. In that case no
                                // handler is created and the outcome is not acted on again.
                                tsbSetupResult.hasHandledResult = true
                            }
                        }

                        AddNetworkResult.SaveFailed,
                        AddNetworkResult.Declined -> {
                            if (!tsbSetupResult.hasHandledResult) {
                                // From API 29 the Wi-Fi settings panel intent is used. Older
                                // versions use the intent built by NetworkBinder.
                                fragment.startActivity(if (Build.VERSION.SDK_INT >= 29) {
                                    Intent(Settings.Panel.ACTION_WIFI)
                                } else {
                                    val context = fragment.requireContext()
                                    NetworkBinder.createWifiSettingsIntent(context)
                                })
                                tsbSetupResult.hasHandledResult = true
                            }
                        }

                        // These outcomes need no action in this collector beyond the screen setup
                        // above.
                        AddNetworkResult.Success,
                        AddNetworkResult.AlreadyExists -> {

                        }
                    }
                }
            }
        }
    }
}
