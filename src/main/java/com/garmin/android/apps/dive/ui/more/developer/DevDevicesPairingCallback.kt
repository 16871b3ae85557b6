/*
 * Handles the end of device pairing: success reloads the developer device list in the activity's
 * lifecycle scope, and failure shows the error on the main dispatcher through the scope passed in.
 * The pairing data itself is never read.
 */
package com.garmin.android.apps.dive.ui.more.developer

import androidx.lifecycle.lifecycleScope
import com.garmin.device.pairing.initializer.PairingServerDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pairing2.PairingConstants
import app.dive.util3.MessageUtil

class DevDevicesPairingCallback(
    val activity: DevDevicesActivity,
    val scope: CoroutineScope
): PairingServerDelegate.PairingServerCallback<PairingConstants> {
    override fun onComplete(pairingData: PairingConstants?) {
        activity.lifecycleScope.launch {
            DevDevicesLoader(activity).load(this)
        }

    }

    override fun onFailure(e : Throwable) {
        scope.launch(Dispatchers.Main) {
            MessageUtil.showErrorMessage(activity, e)
        }
    }
}
