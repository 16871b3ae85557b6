package app.rensalia.request

import app.support.SharedHelpers
import com.garmin.proto.generated.GDISmartProto

/**
 * Handle the completion of an incoming Smart message.
 *
 * On success the message is dispatched to the listeners until one handles it.
 *
 * @return `true` if a listener handled the message or it failed, otherwise `false`
 */
@Suppress("UNCHECKED_CAST")
internal class IncomingSmartHandler(
    private val owner: ProtobufHandler2,
    private val requestId: Long,
    private val sequence: Int,
) : (Result<Any>) -> Boolean {
    override fun invoke(result: Result<Any>): Boolean {
        // Removed first, so the request is no longer pending whatever the outcome.
        synchronized(owner.lock) { owner.pendingRequests.remove(requestId) }
        val ex = result.exceptionOrNull()
        if (ex != null) {
            owner.logger.error(
                "Incoming ${
                    SharedHelpers.describeMessageType(
                        5043
                    )
                } [$sequence] failed", ex
            )
            // A failure returns true, as documented, and no listener is notified.
            return true
        }
        // A successful result is assumed to hold a GDISmartProto.Smart; anything else fails the
        // cast.
        val msg = result.getOrNull() as GDISmartProto.Smart
        val context = SmartRequestSender(owner, sequence)
        owner.logger.debug(
            "Incoming ${
                SharedHelpers.describeMessageType(
                    5043
                )
            } [$sequence] complete: ${owner.describeFields(msg)}"
        )

        var handled = false
        // The first listener returning true stops the loop, and later listeners are skipped.
        for (listener in owner.listeners) {
            try {
                if (listener.onProtobufRequest(msg, context)) {
                    handled = true
                    break
                }
            } catch (e: Exception) {
                // A throwing listener is logged and the next listener is still tried.
                owner.logger.error("Failed to notify listener", e)
            }
        }

        return handled
    }
}
