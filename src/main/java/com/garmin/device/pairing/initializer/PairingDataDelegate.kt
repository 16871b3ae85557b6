package com.garmin.device.pairing.initializer

import android.content.Context
import com.garmin.device.pairing.setup.HandshakeOptions
import com.garmin.device.pairing.GarminDeviceType

/**
 * This interface provides necessary external data points for the pairs system to function
 * like active mobile login OAuth tokens, context, HandshakeOptions, etc. for a given product number or device.
 */
interface PairingDataDelegate {
    /** @return Stored OAuth [consumerKey] from the host app. */
    val consumerKey: String?

    /** @return Stored OAuth [consumerSecret] from the host app. */
    val consumerSecret: String?

    /** @return The default minimum required system bonding version. */
    val minimumSystemBondingVersion: Int
        get() = 0x18

    /**
     * @return Should the auto-persisted connection mode for the device be enabled? Default is true.
     */
    val shouldAutoPersistConnection: Boolean
        get() = true

    /**
     * @return Is the user currently within the pairing flow?
     */
    val isUserInPairingFlow: Boolean

    /** @return The app context [Context]. */
    val appContext: Context

    /**
     * Override this method to set your own [HandshakeOptions].
     *
     * @param productNumber The hardware product number
     * @param isBle Is the connection a Bluetooth ble connection
     * @return The [HandshakeOptions] for the given product number.
     */
    fun getHandshakeOptions(productNumber: String, isBle: Boolean): HandshakeOptions =
        GarminDeviceType.lookupByProductNumber[productNumber]?.handshakeOptions
            ?: if (isBle) HandshakeOptions.FENIX_3_OPTIONS!! else HandshakeOptions.EDGE_DUAL_OPTIONS!!

    /**
     * This function returns, for the given product number, a comma-delimited list of the product's categories.
     *
     * @param productNumber The hardware product number
     * @return The categories, or null for an unknown product number.
     */
    fun getCommaDelimitedCategories(productNumber: String): String? =
        GarminDeviceType.lookupByProductNumber[productNumber]?.commaDelimitedCategories
}
