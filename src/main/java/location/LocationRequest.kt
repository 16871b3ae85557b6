package location

/**
 * A pending request for the device location, which its holder can call off.
 */
interface LocationRequest {
    fun cancel()
}
