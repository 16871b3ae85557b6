package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.device.pairing.initializer.PairingServerDelegate
import kotlinx.coroutines.CompletableDeferred
import app.pairing2.PairingConstants

class DevicePairingCallback(val delegate: CompletableDeferred<Unit>)
    : PairingServerDelegate.PairingServerCallback{

    /**
     * Completes with Unit whatever the result, so awaiting callers only learn that pairing
     * succeeded.
     */
    override fun onComplete(result: Any?) {
        val deviceDTO= result as PairingConstants?
        delegate.complete(Unit)
    }

    /**
     * An awaiting caller receives this throwable as an exception.
     */
    override fun onFailure(e: Throwable) {
        delegate.completeExceptionally(e)
    }
}
