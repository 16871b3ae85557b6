/*
 * Loads a cached image through Glide into the secondary image view of a pairing device photo,
 * showing the placeholder while it loads.
 */
package app.pairing3

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.devices4.ImageCache
import app.util4.TextUtils2
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto

class PairingPhotoLoader(
    private val key: String?,
    private val photo: PairingDevicePhoto,
    private val placeholder: Drawable?
) {
    suspend fun load() {
        // A null key, or an image missing from the cache, ends the load and leaves the view
        // unchanged.
        val key = key ?: return
        val bitmap = ImageCache.loadImage(key) ?: return
        val requestManager = Glide.with(photo.context)
        TextUtils2.loadDrawableOrBitmap(requestManager, key, bitmap)
            .placeholder(placeholder)
            .into(photo.binding.secondary as ImageView)
    }
}
