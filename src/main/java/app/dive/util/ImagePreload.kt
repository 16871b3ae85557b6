package app.dive.util

import android.content.Context
import com.bumptech.glide.RequestManager
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Puts the [version] of [imageMedia] (or the nearest version it has) into Glide's cache before it
 * is shown, so the tile that displays it later finds it loaded. Glide starts requests on the main
 * thread, so the request is launched in [scope] on the main dispatcher. [sizePx] asks for a square
 * of that many pixels; null keeps the original size. An image without versions is not loaded.
 */
fun RequestManager.preloadImage(
    context: Context,
    scope: CoroutineScope,
    imageMedia: ImageMedia,
    version: ImageVersion,
    sizePx: Int?,
) {
    val url = imageMedia.getImage(version)?.url ?: return
    scope.launch(Dispatchers.Main) {
        val request = load(url)
        if (sizePx != null) {
            request.preload(sizePx, sizePx)
        } else {
            request.preload()
        }
    }
}
