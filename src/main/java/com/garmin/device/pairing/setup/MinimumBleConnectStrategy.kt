/*
 * Defines a setup strategy whose operation list holds only four operations, built by overriding
 * createSetupOperations from BleSetupStrategy.
 */
package com.garmin.device.pairing.setup

import pairing.PairingOperation

/**
 * Minimum strategy for connect ble:
 *    HandshakeOperation
 *    RetrieveDeviceXmlOperation
 *    FirstSyncOperation
 *    SaveDeviceToDbOperation
 */
class MinimumBleConnectStrategy: BleSetupStrategy() {
    override fun createSetupOperations(): MutableList<PairingOperation?> {
        // Each operation is created fresh on every call and passed to the inherited addOperation
        // in a fixed order; the list type allows null entries.
        return mutableListOf<PairingOperation?>().apply {
            addOperation(this, createHandshakeOperation())
            addOperation(this, createRetrieveDeviceXmlOperation())
            addOperation(this, createFirstSyncOperation())
            addOperation(this, createSaveDeviceToDbOperation())
        }
    }
}
