package app.video.web

import android.webkit.WebView
import com.garmin.android.apps.dive.video.VideoMetadata

/**
 * Plays one video source in the video screen's WebView, [value], by loading that source's player
 * page into it.
 */
abstract class VideoWebPlayer(val value: WebView) {

    /** Loads the player page for [metadata]. */
    abstract fun applyMetadata(metadata: VideoMetadata)
}
