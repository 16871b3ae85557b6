package app.gallery

import android.widget.ImageView
import app.dive.sharing.MediaItem2

/**
 * Loads one media item of the full-screen viewer into the view that shows it.
 */
interface ItemBinder {
    fun loadImage(imageView: ImageView, image: MediaItem2)
}
