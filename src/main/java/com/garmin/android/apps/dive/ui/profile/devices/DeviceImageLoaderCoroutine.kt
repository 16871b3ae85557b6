/*
 * Loads the device picture by passing both the cached image for mDevice.imageURL and the URL
 * itself to TextUtils2.loadImageOrBitmap with a Glide bitmap request. The result is centre-cropped
 * into the binding's extraView, which must be an ImageView or the cast throws.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.widget.ImageView
import com.bumptech.glide.Glide
import app.devices4.ImageCache
import app.util4.TextUtils2

suspend fun deviceImageLoaderCoroutine(dva: DeviceActivity) {
    val deviceImage = ImageCache.loadImage(dva.mDevice.imageURL)
    TextUtils2.loadImageOrBitmap(
        Glide.with(dva).asBitmap(), dva.mDevice.imageURL, deviceImage).centerCrop().into(
        dva.mBinding.extraView as ImageView
    )
}
