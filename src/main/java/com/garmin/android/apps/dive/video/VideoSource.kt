/*
 * Lists the supported video sources and what differs between them: display name, how a video id is
 * pulled from a URL, which metadata lookup client to use, and how a thumbnail URL is obtained.
 * resolveThumbnailUrl keeps the stored URL unless it is missing or is an expired TikTok link, and
 * only then fetches fresh metadata through createPlayerClient.
 */
package com.garmin.android.apps.dive.video

import android.net.Uri
import app.bilibili.BilibiliLookupClient
import app.douyin.DouyinLookupClient
import app.tiktok.TikTokLookupClient
import app.video.VideoSourceRegistry
import app.video.metadata.SuspendingLookup
import app.video.metadata.VideoSourceHolder
import app.video.metadata.YouTubeMetadataFetcher
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import java.util.Date

enum class VideoSource {
    YouTube,
    TikTok,
    Youku,
    Bilibili,
    Douyin,
    ;

    val displayName: String
        get() {
            return when (this) {
                YouTube -> "YouTube"
                TikTok -> "TikTok"
                Youku -> "Youku"
                Bilibili -> "BiliBili"
                Douyin -> "Douyin"
            }
        }

    fun extractVideoId(url: String): String? {
        return when (this) {
            YouTube -> Regex("((?<=([vV])/)|(?<=be/)|(?<=([?&])v=)|(?<=embed/))([\\w-]++)").find(url)?.value
            Youku -> {
                // Group 1 is the text between "/id_" and ".html", so ".../id_XM123.html" yields
                // "XM123".
                Regex("/id_(.+).html").find(url)?.groupValues?.getOrNull(1)
            }

            else -> null
        }
    }

    /**
     * Exhaustive over the enum; Youku is wrapped in VideoSourceHolder rather than a dedicated
     * lookup client.
     */
    fun createPlayerClient(): SuspendingLookup = when (this) {
        YouTube -> YouTubeMetadataFetcher()
        Bilibili -> BilibiliLookupClient()
        Douyin -> DouyinLookupClient()
        Youku -> VideoSourceHolder(Youku)
        TikTok -> TikTokLookupClient()
    }

    suspend fun resolveThumbnailUrl(media: VideoMedia): String? {
        // If it's TikTok and the URL has expired, fetch a fresh one.
        val thumbnailUrl = media.thumbnailUrl
        if (thumbnailUrl != null) {
            val parsed = Uri.parse(thumbnailUrl)
            val needsFetch = when (this) {
                TikTok -> {
                    // x-expires is read as seconds and scaled to milliseconds; for example
                    // x-expires=100 becomes 100000 ms, which lies in the past and forces a fetch.
                    // A missing parameter counts as not expired.
                    val expiryMillis = parsed.getQueryParameter("x-expires")?.toLong()?.times(1000)
                    if (expiryMillis == null) false else Date(expiryMillis) < Date()
                }
                else -> false
            }
            if (!needsFetch) {
                return thumbnailUrl
            }
        }
        // Reached when the stored URL is null or expired; a fetched thumbnail wins, otherwise the
        // old value, possibly null, is returned.
        val client = createPlayerClient()
        val freshMetadata = client.fetch(media.url) as VideoMetadata?
        return freshMetadata?.thumbnailUrl ?: thumbnailUrl
    }

    companion object {
        /** The source whose configured urls match [url]; null for a null or unmatched url. */
        @JvmStatic
        fun findSourceByUrl(url: String?): VideoSource? = url?.let { VideoSourceRegistry.findSourceByUrl(it) }
    }
}
