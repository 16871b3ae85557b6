/*
 * Plays a Bilibili video by looking up its ids in the background and loading an iframe page into
 * the WebView. applyMetadata takes the BV id from the URL and asks BilibiliApi for aid and cid on
 * the IO dispatcher. It then switches to the main thread to load the HTML, and any failure inside
 * the coroutine is only logged.
 */
package app.video.web

import android.webkit.WebView
import androidx.lifecycle.LifecycleCoroutineScope
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.video.BilibiliApi
import com.garmin.android.apps.dive.video.VideoMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BilibiliVideoWebPlayer(
    view: WebView,
    private val scope: LifecycleCoroutineScope,
) : VideoWebPlayer(view) {

    override fun applyMetadata(metadata: VideoMetadata) {
        // Splitting on dots, slashes and question marks isolates the path pieces, so
        // .../video/BV1xx?p=1 yields BV1xx. This runs before launch, so a URL with no BV piece
        // throws NoSuchElementException to the caller.
        val bvid = metadata.url.split(".", "/", "?").first { it.startsWith("BV") }
        scope.launch(Dispatchers.IO) {
            try {
                val response = BilibiliApi.getMetadataAsync(bvid).await()
                if (response.isValid()) {
                    // format turns the %% in the iframe template into a literal %, giving a 100%
                    // height and width. The head part is not formatted, so its 100% stays as
                    // written.
                    val html = "<!DOCTYPE html>\n<html>\n    <head>\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n        <style>            body,            html {                margin: 0;                height: 100%;                width: 100%;            }        </style>    </head>\n    <body>\n" +
                        "<iframe height=100%% width=100%% src='https://player.bilibili.com/player.html?bvid=%s&aid=%d&cid=%d' scrolling=\"no\" frameborder=0 framespacing=0 allowfullscreen=\"true\"></iframe>"
                            .format(bvid, response.data!!.aid, response.data.cid) +
                        "    </body>\n</html>"
                    // WebView calls must run on the main thread, so loading switches back from IO.
                    withContext(Dispatchers.Main) {
                        (value as WebView).loadData(html, "text/html", "utf-8")
                    }
                } else {
                    throw Exception("Bilibilib metadata is invalid")
                }
            } catch (e: Exception) {
                AppLogger.error2("BilibiliVideoWebPlayer", "Failed to play Bilibili video", e)
            }
        }
    }
}
