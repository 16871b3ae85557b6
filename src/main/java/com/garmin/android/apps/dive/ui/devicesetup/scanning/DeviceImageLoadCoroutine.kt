/*
 * Loads a cached device image for a scanning row and hands it to Glide with a placeholder, bound
 * to the row's context.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.graphics.drawable.Drawable
import app.devices4.ImageCache
import com.bumptech.glide.Glide
import app.util4.TextUtils2

suspend fun deviceImageLoadCoroutine(
    deviceUnitId: String,
    holder: ScanningRowView,
    placeholder: Drawable
) {
    // If the cache has no image, nothing is requested, so the icon keeps whatever it already
    // shows.
    val deviceImage = ImageCache.loadImage(deviceUnitId) ?: return
    val rm = Glide.with(holder.context)
    TextUtils2.loadDrawableOrBitmap(rm, deviceUnitId, deviceImage).placeholder(placeholder)
        .into(holder.icon)
}
