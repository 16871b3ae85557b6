package app.tiktok

import app.settings.bridge.SettingsBridge
import app.video.metadata.SuspendingLookup
import app.video.metadata.TikTokMetadataFetchCoroutine
import com.garmin.android.apps.dive.video.VideoMetadata

/**
 * Looks up a TikTok video's metadata through the oEmbed API; null when the lookup fails or the
 * answer is incomplete.
 */
class TikTokLookupClient : SuspendingLookup {
    // run() does not read the callback it is given.
    override suspend fun fetch(url: String): VideoMetadata? = TikTokMetadataFetchCoroutine(url, SettingsBridge()).run()
}
