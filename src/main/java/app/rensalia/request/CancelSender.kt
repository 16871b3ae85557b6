/*
 * Sends the bytes as message 5045 unless the messenger's connection has ended; IO and response
 * status failures are logged as warnings, and any other throwable is swallowed.
 */
package app.rensalia.request

import com.garmin.gfdi.ResponseStatusException
import gfdi.connection.ConnectionState
import java.io.IOException

@Suppress("UNCHECKED_CAST")
internal class CancelSender(
    private val owner: ProtobufHandler2,
    private val bytes: ByteArray,
) {
    suspend operator fun invoke() {
        // A null messenger also passes this check; the !! below then throws, and the Throwable
        // branch swallows it.
        if (owner.messenger?.state?.get() != ConnectionState.ENDED) {
            try {
                owner.messenger!!.sendMessage(5045, bytes)
            } catch (e: IOException) {
                owner.logger.warn("Failed to send protobuf cancellation", e)
            } catch (e: ResponseStatusException) {
                owner.logger.warn("Failed to send protobuf cancellation", e)
            } catch (e: Throwable) {
                // Any other failure is ignored.
            }
        }
    }
}
