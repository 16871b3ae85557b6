/*
 * Clears the handler's pending scan continuation when kind is 0, or the pending connection-test
 * ssid and continuation for any other kind.
 */
package app.crypto

internal class CompletionCallback(
    private val handler: WifiDataHandler,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        when (kind) {
            0 -> handler.scanContinuation = null
            else -> {
                handler.testNetworkConnectionSsid = null
                handler.testNetworkConnectionContinuation = null
            }
        }
    }
}
