/*
 * Produces the share image for Glide from the source bitmap. The source is copied onto a new
 * ARGB_8888 bitmap, and a scaled graph is drawn near the bottom unless the dive is pool apnea. The
 * logo is drawn last, so it sits above the graph, using the helpers and scale inherited from
 * ShareBitmapTransform.
 */
package app.dive.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

class LogoOverlayTransform(
    shareData: ShareData,
    context: Context
) : ShareBitmapTransform(shareData, context) {

    override fun getKey() = LogoOverlayTransform::class.java.name

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Only the logo and, when enabled, the graph are drawn onto the background bitmap.
        val bitmap = Bitmap.createBitmap(
            toTransform.width,
            toTransform.width,
            Bitmap.Config.ARGB_8888
        )
        val targetBackingCanvas = Canvas(bitmap)
        targetBackingCanvas.drawBitmap(toTransform, 0f, 0f, null)

        // scale is one over 360 dp in pixels. On a 3x screen, 360 dp is 1080 px, so a 1080 px tall
        // source gives a factor of 1.0 and a 540 px tall source gives 0.5.
        val containerScaleFactor = scale * toTransform.height
        if (!shareData.isPoolApnea) {
            val graph = createGraphBitmap(containerScaleFactor, toTransform)
            graph?.let {
                val graphSideMarginPx = DiveApp.appContext.resources.getDimensionPixelSize(R.dimen.space_l)
                // The graph's bottom edge sits a space_l margin, scaled by the factor, above the
                // source's bottom edge.
                val graphBottomY = toTransform.height - it.height - graphSideMarginPx * containerScaleFactor
                targetBackingCanvas.drawBitmap(it, 0f, graphBottomY, null)
            }
        }

        drawLogo(containerScaleFactor, targetBackingCanvas, toTransform)
        return bitmap
    }
}
