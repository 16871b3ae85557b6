/*
 * Adapts the older device-XML read callbacks onto a TransferListener. Content arrives as a Pair
 * with a null second element, a null read and a failure both give a null result, and progress is
 * passed through unchanged.
 */
package com.garmin.device.pairing.impl.gdi

import pairing.TransferListener
import app.device3.GarminDeviceXmlListener

@Suppress("DEPRECATION")
internal class LegacyDeviceXmlListener(private val listener: TransferListener) : GarminDeviceXmlListener {
    override fun onGarminDeviceXmlRead(content: ByteArray?) {
        if (content != null) {
            listener.onResult(Pair(content, null), null)
        } else {
            listener.onResult(null, null)
        }
    }

    override fun onGarminDeviceXmlReadFailure(failureReason: String?) {
        listener.onResult(null, failureReason)
    }

    override fun onGarminDeviceXmlReadProgress(bytesTransferred: Long, fileSize: Long) {
        listener.onProgress(bytesTransferred, fileSize)
    }
}
