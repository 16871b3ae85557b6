/*
 * Supplies placeholder bitmaps for FullScreenImageHelper as a no-argument function. Size 0 gives
 * the empty-photo drawable at the small pixel size, and any other value gives the black image at
 * the large size.
 */
package app.dive.sharing

import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.garmin.android.apps.dive.R

internal class PlaceholderDrawableFactory(
    private val owner: FullScreenImageHelper,
    private val size: Int
): Function0<BitmapDrawable?> {

    /**
     * Either branch yields null when the drawable resource cannot be loaded.
     */
    override fun invoke(): BitmapDrawable? = when (size) {
        0 -> {
            ContextCompat.getDrawable(owner.context, R.drawable.empty_photo)?.toBitmap(
                owner.smallSizePx,
                owner.smallSizePx,
            )?.let { BitmapDrawable(owner.context.resources, it) }
        }
        else -> {
            ContextCompat.getDrawable(owner.context, R.drawable.black_image)?.toBitmap(
                owner.largeSizePx,
                owner.largeSizePx,
            )?.let { BitmapDrawable(owner.context.resources, it) }
        }
    }
}
