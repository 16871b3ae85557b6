package app.pairing2

/**
 * A running server operation on a device (such as its removal) that can be called off.
 */
interface CancellableOperation {
    fun cancel()
}
