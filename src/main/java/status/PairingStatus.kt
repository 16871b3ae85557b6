package status

/**
 * App-wide flag: true while a device pairing run is in progress. The pairing flow clears it when
 * the run succeeds, fails or is ended.
 */
object PairingStatus {
    @JvmStatic
    var isPairing: Boolean = false
}
