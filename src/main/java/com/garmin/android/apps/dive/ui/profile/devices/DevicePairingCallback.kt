package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.device.pairing.initializer.PairingServerDelegate
import kotlinx.coroutines.CompletableDeferred
import app.pairing2.PairingConstants

class DevicePairingCallback(val delegate: CompletableDeferred<Unit>)
    : PairingServerDelegate.PairingServerCallback<PairingConstants> {

    /**
     * Completes with Unit whatever the result, so awaiting callers only learn that the call
     * succeeded.
     */
    override fun onComplete(result: PairingConstants?) {
        delegate.complete(Unit)
    }

    /**
     * An awaiting caller receives this throwable as an exception.
     */
    override fun onFailure(e: Throwable) {
        delegate.completeExceptionally(e)
    }
}
