/*
 * Suspends on ImageCache for the device's image URL, then builds a Glide bitmap request from the
 * URL and that result, center-cropped into the row's image view.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import app.devices4.ImageCache
import app.util4.TextUtils2

internal suspend fun DeviceRowView.DeviceImageLoadJob(device: DeviceRecord) {
    val deviceImage = ImageCache.loadImage(device.imageURL)

    TextUtils2.loadImageOrBitmap(Glide.with(this).asBitmap(), device.imageURL, deviceImage).centerCrop().into(binding.deviceItemImage)
}
