/*
 * Shows the record's device image in the fragment's progress view through Glide, after running
 * DeviceRefreshLambda on the default dispatcher. When that check returns false, a fixed drawable
 * is set instead and no image is requested.
 */
package com.garmin.android.apps.dive.ui.home

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import app.lifecycle3.UnitConversions
import imageloading.ImageRequests
import app.devices4.ImageCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tsb.ProgressImageTarget

/**
 * Loads the image of [record] into the fragment's progress view, or shows a fixed
 * drawable when the configuration check fails.
 */
class DeviceImageLoader(
    private val fragment: HomeFragment,
    private val record: DeviceRecord,
) {
    suspend fun load() {
        val forceRefresh: Boolean = withContext(Dispatchers.Default) {
            DeviceRefreshLambda().invoke()
        }

        if (!forceRefresh) {
            val context = fragment.context
            if (context != null) {
                fragment.progressView?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        2131231286,
                    ),
                )
            }
            return
        }

        // A null context at this point stops the load, and the 36dp size in pixels is passed on to
        // ProgressImageTarget.
        val thumbSize: Int = UnitConversions.dpToPx(36, fragment.context ?: return)
        val imageUrl = record.imageURL
        val imageBitmap = ImageCache.loadImage(imageUrl)
        // The activity is checked after the cache lookup and before Glide.with(fragment), so no
        // request is built for a fragment without an activity.
        if (fragment.activity == null) {
            return
        }
        val builder = Glide.with(fragment).asBitmap()
        val request = ImageRequests.loadImageOrBitmap(builder, record.imageURL, imageBitmap).c() as RequestBuilder<Bitmap>
        request.into(ProgressImageTarget(thumbSize, fragment, 1))
    }
}
