/*
 * Supplies the pairing library with app-side data through PairingDataDelegate: OAuth1 consumer key
 * and secret from SsoUtil, the application context, and whether the user is in the pairing flow.
 * Several members only forward to the interface defaults. Handshake options are chosen per product
 * number, with a per-device setting preferred over the default.
 */
package app.pairing

import android.content.Context
import app.adapters.AppHelpers
import app.devices4.SupportedDeviceLookup
import app.helpers.PairingHelper.Companion.handshakeOptionsFor
import status.PairingStatus
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.device.pairing.initializer.PairingDataDelegate
import com.garmin.device.pairing.setup.HandshakeOptions

class AppPairingDelegate : PairingDataDelegate {
    override fun getCommaDelimitedCategories(str: String): String? {
        return super.getCommaDelimitedCategories(str)
    }

    override val consumerKey: String
        get() = SsoUtil.getOAuth1Consumer().key

    override val consumerSecret: String
        get() = SsoUtil.getOAuth1Consumer().secret

    override val appContext: Context
        get() = AppHelpers.getAppContext()

    override val isUserInPairingFlow: Boolean
        get() = PairingStatus.isPairing

    override val minimumSystemBondingVersion: Int
        get() = super.minimumSystemBondingVersion

    /**
     * A null from either the supported-device lookup or handshakeOptionsFor falls through to the
     * interface default, so unknown products still get options.
     */
    override fun getHandshakeOptions(productNumber: String, isAlreadyPaired: Boolean): HandshakeOptions {
        val supportedDevice: SupportedDevices? = SupportedDeviceLookup.findSupportedDevice(productNumber)
        if (supportedDevice != null) {
            val options: HandshakeOptions? = handshakeOptionsFor(supportedDevice)
            if (options != null) {
                return options
            }
        }
        return super.getHandshakeOptions(productNumber, isAlreadyPaired)
    }

    override val shouldAutoPersistConnection: Boolean
        get() = super.shouldAutoPersistConnection
}
