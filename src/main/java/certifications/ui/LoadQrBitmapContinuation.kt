/*
 * Renders the QR code string into a bitmap 180 dp wide, converted to pixels for the given context,
 * and stores it as an ImageBitmap in the certification item's state.
 */
package certifications.ui

import android.content.Context
import androidx.compose.ui.graphics.asImageBitmap
import app.certification.edit.queryOnIoDispatcher
import mivivel.DiverMiviVelDataObject
import app.lifecycle3.UnitConversions

class LoadQrBitmapContinuation(
    private val certItem: DiverMiviVelDataObject,
    private val context: Context,
    private val qrCode: String,
) {
    suspend fun run() {
        val bitmapState = certItem.state
        val width = UnitConversions.dpToPx(180, context)
        bitmapState.value = queryOnIoDispatcher(context, qrCode, width).asImageBitmap()
    }
}
