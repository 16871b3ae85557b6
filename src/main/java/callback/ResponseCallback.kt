package callback

/**
 * Receives the outcome of an NFC step on the device: a StateCode for lock and transfer steps, or
 * the device's response.
 */
fun interface ResponseCallback {
    fun accept(response: Any?)
}
