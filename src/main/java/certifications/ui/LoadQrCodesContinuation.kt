/*
 * Starts one concurrent QR bitmap load in the given scope for each certification that has no
 * bitmap yet and has a non-empty QR code, then suspends until all of those loads finish.
 */
package certifications.ui

import android.content.Context
import mivivel.DiverMiviVelDataObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LoadQrCodesContinuation(
    private val certifications: ArrayList<DiverMiviVelDataObject>,
    private val context: Context,
) {
    suspend fun run(scope: CoroutineScope) {
        // Only items whose QR bitmap has not been loaded yet
        val items = certifications.filter { item -> item.state.value == null }
        val deferredList = ArrayList<Deferred<*>>()
        for (item in items) {
            // Items without a certification, or with a null or empty QR code, are skipped and keep
            // a null bitmap state.
            val certification = item.getCertification() ?: continue
            val qrCode = certification.certificationQRCode ?: continue
            if (qrCode.isEmpty()) continue
            // Each load runs as its own async child of the caller's scope, so the loads can
            // proceed in parallel.
            val deferred = scope.async<Unit> {
                LoadQrBitmapContinuation(item, context, qrCode).run()
            }
            deferredList.add(deferred)
        }
        // With an empty list this returns at once. If any load fails, awaitAll throws that failure
        // instead of returning.
        deferredList.awaitAll()
    }
}
