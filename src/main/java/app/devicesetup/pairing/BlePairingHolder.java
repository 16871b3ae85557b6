/*
 * Holds a reference to a BlePairingCoordinator, set once at construction.
 */
package app.devicesetup.pairing;

public final class BlePairingHolder {
    public final BlePairingCoordinator coordinator;

    public BlePairingHolder(BlePairingCoordinator blePairingCoordinator) {
        this.coordinator = blePairingCoordinator;
    }
}
