package app.pairing2

/**
 * A pending pairing request that can be called off.
 */
interface Cancellable {
    fun cancel()
}
