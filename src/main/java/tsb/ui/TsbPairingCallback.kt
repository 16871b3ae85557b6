/*
 * Turns pairing server results into ServerResponse values on the view model's state flow. A 404
 * HTTP failure counts as a completed response with no data, while any other failure carries the
 * error.
 */
package tsb.ui

import app.dive.util3.ServerResponse
import app.pairing2.PairingConstants
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbViewModel
import com.garmin.device.pairing.initializer.PairingServerDelegate
import retrofit2.HttpException

class TsbPairingCallback(val viewModel: TsbViewModel) :
        PairingServerDelegate.PairingServerCallback<PairingConstants> {
    override fun onComplete(data: PairingConstants?) {
        val state = viewModel.stateFlow
        state.value = ServerResponse(data, isComplete = true)
    }

    override fun onFailure(e: Throwable) {
        // Failures that are not HTTP exceptions become null here, so they fall to the error
        // branch.
        val exception = e as? HttpException
        val state = viewModel.stateFlow
        if (exception?.code() == 404) {
            state.value = ServerResponse(null, isComplete = true)
        } else {
            state.value = ServerResponse(error = e)
        }
    }
}
