/*
 * Waits for the refreshed image and, when it carries an expired image drawable, shows it in the
 * view; otherwise the view is left unchanged.
 */
package app.dive.util3

import android.widget.ImageView

class ImageDrawableLoader(
    private val builderResult: ImageBuilderResult<*>,
    private val imageView: ImageView,
) {

    suspend fun load() {
        val imageBuilderResult = builderResult.refreshedImage.await()
        imageBuilderResult?.expiredImageDrawable?.also {
            imageView.setImageDrawable(it)
        }
    }
}
