/*
 * Sends a find request with a timeout of 30 to the connected device through VelnoZaHandler's
 * messenger and tells an ActionListener how it went. Unlike the cancel coroutine, it exposes only
 * run, so a caller must invoke it from its own coroutine. An exception or an ERROR find status
 * calls onEventRemoved; any other response, including none, calls onEventUpdated.
 */
package velnoza

import com.garmin.proto.generated.GDIVelnoZa
import com.garmin.proto.generated.GDIVelnoZaExtension
import com.garmin.proto.generated.GDISmartProto

class VelnoZaCoroutine(
    private val controller: VelnoZaHandler,
    private val callback: ActionListener
) {

    suspend fun run() {
        var error = false
        // Only a find response with ERROR status sets error; other statuses or a missing find
        // response fall through to the success branch.
        val ex = try {
            val velnoZaRequest = GDIVelnoZa.VelnoZaService.newBuilder()
                .setFindRequest(GDIVelnoZa.VelnoZaRequest.newBuilder().setTimeout(30))
                .build()

            val response = controller.messenger.sendMessage(GDISmartProto.Smart.newBuilder()
                .setExtension(GDIVelnoZaExtension.velnoZaService, velnoZaRequest)
                .build()
            ) as GDISmartProto.Smart?

            if (response != null && response.hasExtension(GDIVelnoZaExtension.velnoZaService)) {
                val velnoZaResp = response.getExtension(GDIVelnoZaExtension.velnoZaService)
                if (velnoZaResp != null && velnoZaResp.hasFindResponse() && velnoZaResp.findResponse?.status == GDIVelnoZa.ResponseStatus.ERROR) {
                    error = true
                }
            }

            null
        } catch (ex: Exception) {
            ex
        }

        when {
            ex != null -> {
                controller.logger.error("Failed to send Find My Watch message", ex)
                removeCallback()
            }

            error -> removeCallback()
            else -> {
                // Listener exceptions are caught and logged here and in removeCallback, so they
                // never leave run.
                try {
                    callback.onEventUpdated(controller.deviceInfo)
                } catch (ex: Exception) {
                    controller.logger.error("Error occurred when calling Find My Watch callback", ex)
                }
            }
        }
    }

    private fun removeCallback() {
        try {
            callback.onEventRemoved(controller.deviceInfo)
        } catch (ex: Exception) {
            controller.logger.error("Error occurred when calling Find My Watch callback", ex)
        }
    }
}
