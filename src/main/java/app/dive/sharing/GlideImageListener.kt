/*
 * Reacts to the result of a Glide drawable load for one viewer image. On failure it checks the
 * exception's root causes for an HTTP error. If it finds one, it paints a grey card with an icon
 * and a wrapped message onto a bitmap from the controller, shows that bitmap, and removes the key
 * from controller.loadedThumbnailUrls. Any other failure shows a background bitmap with
 * controller.primaryImages as foreground and records the key as loaded. Both failure paths then
 * refresh the overlay, while a successful load records the key and refreshes the overlay only the
 * first time that key is seen.
 */
package app.dive.sharing

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.ContextCompat
import app.lifecycle3.UnitConversions
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garmin.android.apps.dive.R

/**
 * onLoadFailed handles a failed load and onResourceReady a successful one. `key` tracks this
 * thumbnail in loadedThumbnailUrls.
 */
class GlideImageListener(private val imageView: app.widget.ZoomableImageView?,
                         private val controller: FullScreenImageHelper,
                         private val key: String) : RequestListener<Drawable> {
    /**
     * The result depends only on whether an HTTP cause was found, and the overlay refresh at the
     * end runs on every path.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Holds the return value, which signals to Glide that
        // we've handled the failure ourselves.
        // We are deliberately providing a custom error to the user, and so setting this to
        // true means that we handle that error instead of Glide.
        var errorHandled = false

        // Posting queues the runnable on the view's message queue, so it runs after the current
        // work; a null imageView skips it.
        imageView?.post(ZoomResetRunnable(imageView, 0))

        // 1. iterate all causes of the GlideException() check to see if its an http exception
        var wasNetworkError = false

        // A null exception leaves wasNetworkError false, so the fallback branch below runs.
        e?.let { exception ->
            val causes = ArrayList<Throwable>()
            // rootCauses gives the innermost causes of Glide's nested failures, so an HTTP error
            // wrapped by another exception is still found.
            causes.addAll(exception.rootCauses)

            // An empty cause list also counts as a non-network failure.
            if (causes.isNotEmpty()) {
                // 2. Check if any of the causes contain an http exception
                if (causes.any { it is HttpException }) { wasNetworkError = true }
            }
        }

        if (wasNetworkError) {
            imageView?.let {
                val errorText = controller.context.getString(R.string.error_content_no_longer_available)
                // The width comes from the system display metrics, not from the view, so the text
                // wraps to the full screen width.
                val displayWidth = Resources.getSystem().displayMetrics.widthPixels

                // Both the icon and the text are placed relative to half of this 257 dp height,
                // not half of the bitmap's height.
                val textSpacingPx = UnitConversions.dpToPx(257, controller.context)
                val centreWidth = displayWidth / 2f
                val centreHeight = textSpacingPx / 2f
                // The 16 dp margin applies on both sides, hence the doubling; if dpToPx(16) gave
                // 42 on a 1080 px display, the layout would wrap at 1080 − 84 = 996 px.
                val textMarginHorizontal = UnitConversions.dpToPx(16, controller.context) * 2

                val errorTextPaint = TextPaint()

                errorTextPaint.style = Paint.Style.FILL
                errorTextPaint.color = Color.WHITE
                errorTextPaint.textSize = UnitConversions.dpToPx(15, controller.context).toFloat()
                errorTextPaint.textAlign = Paint.Align.CENTER

                // create new static layout
                val smallLayout = StaticLayout.Builder
                    .obtain(errorText, 0, errorText.length, errorTextPaint, displayWidth - textMarginHorizontal)
                    .build()

                // A new bitmap is created for each failure, and its size is whatever
                // createBackgroundBitmap returns.
                val errorBitmap = controller.createBackgroundBitmap()
                val errorCanvas = Canvas(errorBitmap)

                // The whole bitmap is filled grey before the icon and text are drawn over it.
                errorCanvas.drawColor(ContextCompat.getColor(controller.context, R.color.grey_800))
                // Add icon
                errorCanvas.save()
                // The icon's centre sits 16 dp above centreHeight, and the text's top sits 8 dp
                // below it, which leaves a gap between them.
                errorCanvas.translate(centreWidth, centreHeight - UnitConversions.dpToPx(16, controller.context))
                // With no secondary image, the icon is skipped but the text is still drawn.
                controller.secondaryImages.value?.let { icon ->
                    val halfIconSize = controller.smallSizePx / 2
                    // The bounds are centred on the translated origin; integer halving drops a
                    // pixel for odd sizes, so a smallSizePx of 49 gives a 48 px icon.
                    icon.setBounds(-halfIconSize, -halfIconSize, halfIconSize, halfIconSize)
                    icon.draw(errorCanvas)
                }
                // Each save/restore pair undoes its own translation, so the second translate
                // starts again from the canvas origin.
                errorCanvas.restore()
                errorCanvas.save()
                // Draw small layout centered under icon
                errorCanvas.translate(centreWidth, centreHeight + UnitConversions.dpToPx(8, controller.context))
                // The layout draws from its top-left corner at the translated point.
                smallLayout.draw(errorCanvas)
                errorCanvas.restore()

                // The bitmap is set only when a view exists, but the key removal and handled flag
                // below happen either way.
                imageView.setImageBitmap(errorBitmap)
            }
            // Dropping the key lets a later successful load add it again and trigger the overlay
            // refresh in onResourceReady.
            controller.loadedThumbnailUrls.remove(key)
            errorHandled = true
        }

        if (!errorHandled) {
            imageView?.let {
                // The background gets a new bitmap drawable, and the primary image is layered on
                // top of it as the foreground.
                it.background = BitmapDrawable(controller.context.resources, controller.createBackgroundBitmap())
                it.foreground = controller.primaryImages.value
            }
            // The contains check avoids adding a duplicate entry for the same key.
            if (!controller.loadedThumbnailUrls.contains(key)) {
                controller.loadedThumbnailUrls.add(key)
            }
        }
        // This runs after both failure paths; it is skipped if viewer or Q() is null.
        controller.viewer?.Q()?.let { controller.refreshOverlay(it.currentPosition) }
        return errorHandled
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // The zoom reset is queued on the view before the foreground is replaced.
        imageView?.post(ZoomResetRunnable(imageView, 1))
        imageView?.foreground = controller.primaryImages.value
        // The overlay is refreshed only on the first success for this key, so repeated loads of
        // the same image don't refresh it again.
        if (!controller.loadedThumbnailUrls.contains(key)) {
            controller.loadedThumbnailUrls.add(key)
            controller.viewer?.Q()?.let { controller.refreshOverlay(it.currentPosition) }
        }
        // Returning false lets Glide set the drawable on the target as it normally would.
        return false
    }
}
