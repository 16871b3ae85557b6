package app.image

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.export.IconImageSetFileProvider
import app.image.ImageUtils.logger
import com.bumptech.glide.Glide

/**
 * Loads the images of the real-time settings views into image views: icons from the icon sets
 * stored on the phone, and device pictures from a server URL.
 */
object IconLoader {

    /**
     * Shows the icon [iconId] of [iconSet], read from the icon set folder on the phone, at
     * [size] pixels square. The view is hidden when the file cannot be loaded.
     */
    suspend fun displayIcon(context: Context, iconSet: String, iconId: String, view: AppCompatImageView, size: Int) {
        val file = IconImageSetFileProvider(context, iconSet, iconId)()
        logger.logDebug("displayIcon: loading ${file.path}")
        Glide.with(context)
            .load(file)
            .override(size)
            .listener(ImageLoadListener(file.path, View.GONE, view))
            .into(view)
    }

    /**
     * Loads the image at [url] into [view]; on failure the view keeps the visibility it had when
     * the load started.
     */
    fun loadImageFromServer(context: Context, url: String, view: AppCompatImageView) {
        Glide.with(context)
            .load(url)
            .listener(ImageLoadListener(url, view.visibility, view))
            .into(view)
    }
}
