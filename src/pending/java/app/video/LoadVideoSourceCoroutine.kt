package app.video

import com.garmin.android.apps.dive.video.VideoSource

/**
 * Returns whatever fetch yields for url, with no type check.
 */
suspend fun loadVideoSource(
	source: VideoSource,
	url: String
): Any? {
	val players = source.createPlayerClient().fetch(url)
	return players
}
