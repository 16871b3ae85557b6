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

/**
 * The block of VideoFetcher's shared lookup job: loads url through source. The completion
 * argument is the Java caller's empty continuation slot and is not used.
 */
class LoadVideoSourceCoroutine(
	private val source: VideoSource,
	private val url: String,
	@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
	override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = loadVideoSource(source, url)
}
