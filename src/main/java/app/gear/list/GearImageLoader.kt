/*
 * Loads the small thumbnail of a gear image into the icon view's ImageView through the shared
 * image loading helper. It then sends the returned Glide request into that ImageView again, with
 * source-data disk caching and no animation.
 */
package app.gear.list

import app.dive.util3.loadImage
import app.dive.util3.CoroutineScopeFactory
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import kotlinx.coroutines.CoroutineScope

internal class GearImageLoader(
    private val view: com.garmin.android.apps.dive.ui.gear.list.GearImageIconView,
    private val gearImageMedia: ImageMedia
) {

    suspend fun load(
        coroutineScope: CoroutineScope
    ) {
        val result = CoroutineScopeFactory.loadImage(
            view.context,
            coroutineScope,
            view.imageView,
            gearImageMedia,
            ImageVersion.SmallThumbnail,
            null
        )

        // Each step of the builder chain is checked for null. If the helper returns no result or
        // any step yields null, nothing further is loaded here.
        if (result != null) {
            val requestBuilder = result.requestBuilder
            if (requestBuilder != null) {
                val element = requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA)
                if (element != null) {
                    val request = element.dontAnimate()
                    if (request != null) {
                        request.into(
                            view.imageView
                        )
                        return
                    }
                }
            }
        }
    }
}
