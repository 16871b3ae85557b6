package app.pairing3

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.devices4.ImageCache
import app.glide.loadDrawableOrBitmap
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto

class PairingPhotoLoader(
    private val key: String?,
    private val photo: PairingDevicePhoto,
    private val placeholder: Drawable
) {
    /**
     * Returns without touching the view when key is null or the cache has no image for it.
     */
    suspend fun load() {
        val key = key ?: return
        val bitmap = ImageCache.loadImage(key) ?: return
        val requestManager = Glide.with(photo.context)
        requestManager
            .loadDrawableOrBitmap(key, bitmap)
            .p(placeholder)
            .into(photo.binding.deviceImage as ImageView)
    }
}
