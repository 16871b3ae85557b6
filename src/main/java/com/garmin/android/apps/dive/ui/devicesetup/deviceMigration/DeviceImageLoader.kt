/*
 * Loads a device image into an image view: it gets the bitmap from the image cache and hands it to
 * Glide with a placeholder.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.devices4.ImageCache
import app.util4.TextUtils2
import com.bumptech.glide.Glide

class DeviceImageLoader(
    private val imageUrl: String?,
    private val fragment: DeviceBackUpFragment,
    private val placeholder: Drawable,
    private val imageView: ImageView,
) {
    suspend fun load() {
        if (imageUrl == null) { return }
        // A null bitmap leaves the image view untouched; a null URL has already returned above.
        ImageCache.loadImage(imageUrl)?.let { bitmap ->
            Glide.with(fragment.requireContext())
                .let { glide ->
                    TextUtils2.loadDrawableOrBitmap(glide, imageUrl, bitmap)
                        .placeholder(placeholder)
                }.into(imageView)
        }
    }
}
