/*
 * Sends a cancel request to the connected device through the VelnoZaHandler's messenger and
 * reports the outcome to a SelectionListener. The class is itself a suspend block that takes a
 * CoroutineScope, so it can be passed straight to launch. It reads the handler's messenger, logger
 * and deviceInfo, which exist only after the handler's start has run. A send failure or an ERROR
 * status leads to onEventRemoved, and anything else leads to onEventAdded.
 */
package velnoza

import com.garmin.proto.generated.GDIVelnoZa
import com.garmin.proto.generated.GDIVelnoZaExtension
import com.garmin.proto.generated.GDISmartProto
import kotlinx.coroutines.CoroutineScope

class CancelVelnoZaCoroutine(
    private val controller: VelnoZaHandler,
    private val callback: SelectionListener
) : suspend (CoroutineScope) -> Unit {

    /** Launched as a coroutine block; runs the cancel request in the launching scope. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        var error = false
        // ex holds the exception from building or sending, or null if both succeed; error is set
        // only for a cancel response with ERROR status.
        val ex = try {
            val cancelRequest = GDIVelnoZa.VelnoZaService.newBuilder()
                .setCancelRequest(GDIVelnoZa.VelnoZaCancelRequest.newBuilder())
                .build()

            val response = controller.messenger.sendMessage(GDISmartProto.Smart.newBuilder()
                .setExtension(GDIVelnoZaExtension.velnoZaService, cancelRequest)
                .build()
            ) as GDISmartProto.Smart?
            if (response != null && response.hasExtension(GDIVelnoZaExtension.velnoZaService)) {
                val velnoZaResp = response.getExtension(GDIVelnoZaExtension.velnoZaService)
                if (velnoZaResp != null && velnoZaResp.hasCancelResponse() && velnoZaResp.cancelResponse?.status == GDIVelnoZa.ResponseStatus.ERROR) {
                    error = true
                }
            }

            null
        } catch (ex: Exception) {
            ex
        }

        when {
            ex != null -> {
                controller.logger.error("Failed to send Cancel Find My Watch message", ex)
                removeCallback()
            }

            // A null response, or one without the extension, counts as success and reaches
            // onEventAdded in the next branch.
            error -> removeCallback()
            else -> {
                try {
                    callback.onEventAdded(controller.deviceInfo)
                } catch (ex: Exception) {
                    controller.logger.error("Error occurred when calling Cancel Find My Watch callback", ex)
                }
            }
        }
    }

    /**
     * Listener exceptions are logged and swallowed so they do not propagate out of the coroutine.
     */
    private fun removeCallback() {
        try {
            callback.onEventRemoved(controller.deviceInfo)
        } catch (ex: Exception) {
            controller.logger.error("Error occurred when calling Cancel Find My Watch callback", ex)
        }
    }
}
