/*
 * Builds a share bitmap. It picks an overlay transform by the overlay type's position, loads the
 * image through Glide synchronously and widens it to at least screen width. It then runs the
 * transform through BitmapTransformCoroutine. Glide's blocking get() throws on the main thread, so
 * build must run on a background dispatcher.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import app.dive.transform.DetailCardTransform
import app.dive.transform.DiveOverlayAltTransform
import app.dive.transform.DiveOverlayTransform
import app.dive.transform.LogoOverlayTransform
import app.dive.transform.ShareData
import app.dive.transform.SummaryCardTransform

class ShareImageBuilder(
    private val context: Context,
    private val overlayType: DiveShareStatsViewModel.OverlayType,
    private val shareData: ShareData,
    private val imageUri: Uri
) {

    suspend fun build(scope: CoroutineScope): Bitmap? {
        val reqWidth: Int = context.resources.displayMetrics.widthPixels

        // The branch follows ordinal, so reordering OverlayType's constants changes which
        // transform is chosen; for example, ordinal 1 picks DetailCardTransform.
        val overlayTransform = when (overlayType.ordinal) {
            0 -> SummaryCardTransform(shareData, context)
            1 -> DetailCardTransform(shareData, context)
            2 -> DiveOverlayAltTransform(shareData, context)
            3 -> DiveOverlayTransform(shareData, context)
            4 -> LogoOverlayTransform(shareData, context)
            else -> throw NoWhenBranchMatchedException()
        }

        // submit().get() blocks until the image is decoded and throws if loading fails.
        var imageBitmap = Glide.with(context)
            .asBitmap()
            .load(imageUri)
            .submit()
            .get()

        // Stop building if scope was canceled.
        if (!scope.isActive) {
            throw CancellationException()
        }

        // If the image is narrower than the screen, scale it to a square of screen width.
        if (imageBitmap.width < reqWidth) {
            // For example, an 800x600 image on a 1080-pixel-wide screen becomes 1080x1080,
            // stretching its height more than its width; images at least as wide as the screen are
            // left as loaded.
            imageBitmap = Bitmap.createScaledBitmap(
                imageBitmap,
                reqWidth,
                reqWidth,
                true)
        }
        // coroutineScope returns only after all child coroutines of the transform have finished.
        // The transform gives null when drawing fails.
        return coroutineScope {
            @Suppress("UNCHECKED_CAST")
            val transform = BitmapTransformCoroutine(
                context,
                imageBitmap,
                overlayTransform,
                null) as suspend CoroutineScope.() -> Any?
            transform(this) as Bitmap?
        }
    }
}
