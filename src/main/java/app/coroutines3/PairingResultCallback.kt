package app.coroutines3

/**
 * Hears how a queue of pairing operations ended: [onSuccess] once every operation succeeded,
 * [onFailure] with the failure that stopped it.
 */
interface PairingResultCallback {
    fun onSuccess()

    fun onFailure(e: Exception)
}
