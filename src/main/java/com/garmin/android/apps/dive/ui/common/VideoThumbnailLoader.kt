/*
 * Loads a video thumbnail from VideoMedia into the AdapterHolder's imageView through
 * loadVideoThumbnail. It passes the adapter's context and a DiveRenderHelper built from the holder
 * and 20.
 */
package com.garmin.android.apps.dive.ui.common

import app.dive.support.DiveRenderHelper
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.loadVideoThumbnail
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia

class VideoThumbnailLoader(
    private val adapter: ImagePickerRowAdapter,
    private val media: VideoMedia,
    private val holder: AdapterHolder
) {
    suspend fun load() {
        CoroutineScopeFactory.loadVideoThumbnail(
            adapter.context,
            media,
            holder.imageView,
            DiveRenderHelper(holder, 20)
        )
    }
}
