/*
 * Treats scanned QR text as a URI and lets `DeepLinkParser` turn it into a pairing device, which
 * may be null.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.net.Uri
import com.garmin.android.apps.dive.ui.common.qr.BaseQrScanCameraFragment
import deeplink.DeepLinkParser

class BlePairingQrScanCameraFragment : BaseQrScanCameraFragment<BlePairDeepLinkHandler.DeepLinkDevice?>() {
    override fun parseBarcode(barcode: String): BlePairDeepLinkHandler.DeepLinkDevice? =
        DeepLinkParser.parseDevice(Uri.parse(barcode), false)
}
