package app.pairing2

/**
 * The result a pairing server call reports when it has nothing more to tell than its success.
 */
class PairingConstants
