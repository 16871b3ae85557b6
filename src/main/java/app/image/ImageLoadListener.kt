/*
 * Logs each Glide load result for one image URL and sets the view's visibility. On failure it
 * applies the visibility given at construction; on success it always makes the view visible. Both
 * callbacks return false, so Glide still runs its default handling and updates the target.
 */
package app.image

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.image.ImageUtils.logger
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener internal constructor(
    private val imageUrl: String,
    private val visibility: Int,
    private val imageView: AppCompatImageView
) :
    RequestListener<Drawable?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        logger.logError("loadImageFromServer: load failed for $imageUrl", null)
        // Only VISIBLE, GONE and INVISIBLE are applied; any other value leaves the view's
        // visibility unchanged.
        when (visibility) {
            View.VISIBLE -> imageView.visibility = View.VISIBLE
            View.GONE -> imageView.visibility = View.GONE
            View.INVISIBLE -> imageView.visibility = View.INVISIBLE
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        logger.logDebug("loadImageFromServer: load success for $imageUrl")

        imageView.visibility = View.VISIBLE
        return false
    }
}
