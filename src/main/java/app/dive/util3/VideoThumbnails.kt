package app.dive.util3

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.dive.sharing.buildVideoRequest
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the thumbnail of [media] in [imageView] and hands [callback] the play mark to draw over it.
 * While there is no thumbnail (no source knows the video, or the source has none), [callback] gets
 * the grey placeholder colour instead.
 */
suspend fun CoroutineScopeFactory.loadVideoThumbnail(
    context: Context,
    media: VideoMedia,
    imageView: ImageView,
    callback: DrawableCallback
) {
    val placeholder = ColorDrawable(ContextCompat.getColor(context, R.color.ce_17))
    val request = buildVideoRequest(Glide.with(context), context, media)
    withContext(Dispatchers.Main) {
        if (request == null) {
            callback.showColor(placeholder)
        } else {
            request.placeholder(placeholder).into(imageView)
        }
        ContextCompat.getDrawable(context, R.drawable.video_play_overlay_p12)?.let { callback.showDrawable(it) }
    }
}
