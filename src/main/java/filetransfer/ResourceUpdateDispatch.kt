/*
 * Converts one resource update notification into a ResourceUpdateEvent that carries its status and
 * its optional current priority, then passes the event to the owner's connection handler.
 */
package filetransfer

import com.garmin.proto.generated.GDIFileAccess

/**
 * One-shot handler for a [GDIFileAccess.ResourceUpdateNotification].
 *
 * A notification without a status is logged and dropped.
 */
internal class ResourceUpdateDispatch(
    private val owner: FileTransferManager,
    private val notification: GDIFileAccess.ResourceUpdateNotification,
) {
    operator fun invoke() {
        val status = notification
        val handle = owner

        val resourceUpdate = if (!status.hasStatus()) {
            handle.logger.warn("Received incomplete resource update notification")
            return
        } else {
            // Current priority is optional in the message, so an absent field becomes a null
            // activePriority instead of the proto default value.
            ResourceUpdateEvent(
                status = status.status,
                activePriority = if (status.hasCurrentPriority()) status.currentPriority else null,
            )
        }

        handle.connectionHandler.notifyResourceUpdate(resourceUpdate)
    }
}
