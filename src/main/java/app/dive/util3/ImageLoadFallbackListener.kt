package app.dive.util3

import com.garmin.android.apps.dive.R
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Generic listener that handles No network found or unauthorized errors and shows the given [Drawable]
 *
 * @param target [DrawableCallback] where resources will be set on callbacks
 * @param context for color resource
 * @param errorDrawable - Errors (ex. 401s) will generate this Drawable
 * @param fallbackDrawable - Fallback Drawable when we have no error
 */
class ImageLoadFallbackListener(
    private val target: DrawableCallback,
    private val context: Context,
    private val errorDrawable: Drawable,
    private val fallbackDrawable: Drawable
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The placeholder colour is set on every failure, before either drawable is chosen.
        val placeholderColor = ColorDrawable(ContextCompat.getColor(context, R.color.ce_17))
        this.target.showColor(placeholderColor)

        // Only an HttpException among the root causes (for example a 401) selects the error
        // drawable; a null exception gets the fallback.
        val hasNetworkError = e != null && e.rootCauses.any { it is HttpException }
        if (hasNetworkError) {
            this.target.showDrawable(errorDrawable)
            // Returning true tells Glide the failure is handled, so Glide skips its own error
            // handling.
            return true
        } else {
            this.target.showDrawable(fallbackDrawable)
        }
        return false // return false so that Glide
        // will know to handle the error
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The fallback drawable is set even on success, before Glide applies the loaded resource.
        this.target.showDrawable(fallbackDrawable)
        return false // return false so that Glide
        // sets the resource on the target
    }
}
