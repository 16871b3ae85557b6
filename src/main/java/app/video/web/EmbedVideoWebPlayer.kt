/*
 * Builds an HTML page around a video and loads it into the WebView, with mode choosing how. Mode 0
 * wraps the metadata's own HTML code, mode 1 builds a YouTube embed iframe, and any other value
 * builds a Youku embed iframe. All three pages share a zero-margin, full-size body style, so the
 * player fills the view.
 */
package app.video.web

import android.webkit.WebView
import app.onboarding3.Utils2
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.apps.dive.video.VideoSource

class EmbedVideoWebPlayer(
    view: WebView,
    private val mode: Int,
) : VideoWebPlayer(view) {

    override fun applyMetadata(metadata: VideoMetadata) {
        if (mode == 0) {
            // The metadata URL serves as the base URL, so relative references in the embedded code
            // resolve against the page the video came from.
            val html = Utils2.concat3(
                "<!DOCTYPE html>\n<html>\n    <head>\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n        <style>            body,            html {                margin: 0;                height: 100%;                width: 100%;            }        </style>    </head>\n    <body>\n",
                metadata.htmlCode,
                "    </body>\n</html>",
            )
            (value as WebView).loadDataWithBaseURL(metadata.url, html, "text/html", "utf-8", "")
        } else if (mode == 1) {
            val html = Utils2.concat3(
                "<!DOCTYPE html>\n<html>\n    <head>\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n        <style>            body,            html {                margin: 0;                height: 100%;                width: 100%;            }        </style>    </head>\n    <body>\n",
                "<iframe height=100%% width=100%% src='%1\$s'scrolling=\"no\" frameborder=0 framespacing=0 allowfullscreen=\"true\"></iframe>"
                    .format(Utils2.appendString("https://www.youtube.com/embed/", VideoSource.YouTube.extractVideoId(metadata.url))),
                "    </body>\n</html>",
            )
            (value as WebView).isScrollContainer = false
            (value as WebView).loadDataWithBaseURL(metadata.url, html, "text/html", "utf-8", "")
        } else {
            // The id comes from the direct video URL when one is set and from the page URL when it
            // is null.
            val html = "<!DOCTYPE html>\n<html>\n    <head>\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n        <style>            body,            html {                margin: 0;                height: 100%;                width: 100%;            }        </style>    </head>\n    <body>\n" +
                "<iframe height=100%% width=100%% src='https://player.youku.com/embed/%s' scrolling=\"no\" frameborder=0 framespacing=0 allowfullscreen=\"true\"></iframe>"
                    .format(metadata.videoSource.extractVideoId(metadata.videoUrl ?: metadata.url)) +
                "    </body>\n</html>"
            (value as WebView).isScrollContainer = false
            (value as WebView).loadDataWithBaseURL("https://", html, "text/html", "utf-8", "")
        }
    }
}
