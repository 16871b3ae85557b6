/*
 * Implements PairingDelegateBase while keeping a final reference to a BlePairingCoordinator passed
 * in at construction.
 */
package app.devicesetup.pairing;

import callbacks.PairingDelegateBase;

public final class BlePairingStateListener implements PairingDelegateBase {
    public final BlePairingCoordinator coordinator;

    public BlePairingStateListener(BlePairingCoordinator blePairingCoordinator) {
        this.coordinator = blePairingCoordinator;
    }
}
