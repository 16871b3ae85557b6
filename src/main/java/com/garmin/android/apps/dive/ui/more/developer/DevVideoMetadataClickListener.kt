/*
 * Handles the two buttons of the developer video metadata screen, picked by buttonFlag. Flag 0
 * reads the URL typed into the fragment's binding, fetches metadata in the fragment's
 * lifecycleScope and stores it on the fragment. Any other flag takes that stored metadata and
 * opens VideoPlayerActivity with it. Playing therefore only shows a toast until a fetch has
 * succeeded.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.DevVideoMetadataBinding
import com.garmin.android.apps.dive.video.VideoPlayerActivity
import com.garmin.android.apps.dive.video.VideoSource
import kotlinx.coroutines.launch
import app.video.VideoFetcher
import com.garmin.android.apps.dive.video.VideoMetadata
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Click handler for developer video metadata fragment */
class DevVideoMetadataClickListener(
    val fragment: DevVideoMetadataFragment,
    val buttonFlag: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (buttonFlag) {
            BUTTON_FETCH_METADATA -> {
                val binding = fragment.getBinding(null) as DevVideoMetadataBinding
                val videoUrl = binding.videoUrlInput.text.toString()
                // Launching in the fragment's lifecycleScope ties the fetch to the fragment, so it
                // is cancelled when the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    // Same continuation hand-off as DevSuspendStringAction; a null result is
                    // reported as an unknown URL and leaves any earlier metadata unchanged.
                    val metadata = suspendCoroutineUninterceptedOrReturn<VideoMetadata?> { cont ->
                        VideoFetcher.fetchFromSources(videoUrl, null, cont)
                    }
                    if (metadata != null) {
                        fragment.showToast("Metadata fetched: $metadata")
                        fragment.metadata = metadata
                    } else {
                        fragment.showToast("Unknown video url")
                    }
                }
            }
            else -> {
                val metadata = fragment.metadata
                if (metadata == null) {
                    fragment.showToast("Failed to fetch video metadata")
                    return
                }
                val listener = fragment.listener
                if (listener == null) {
                    fragment.showToast("Failed to play video")
                    return
                }
                // The listener must be a DevVideoActivity; any other type makes this cast throw
                // ClassCastException.
                val activity = listener as DevVideoActivity
                // Only TikTok metadata keeps its HTML code.
                val editedMetadata = if (metadata.videoSource == VideoSource.TikTok) {
                    metadata
                } else {
                    metadata.withoutHtmlCode()
                }
                val intent = Intent(activity, VideoPlayerActivity::class.java)
                intent.putExtra("VideoMetadataKey", editedMetadata)
                activity.startActivity(intent)
            }
        }
    }

    companion object {
        private const val BUTTON_FETCH_METADATA = 0
    }
}
