/*
 * Loads the loader's final page URL after first asking the utid endpoint for a token, which is
 * sent as the "cna" cookie. Both network steps wait on the network, so LoadUtidPage runs this on
 * an IO dispatcher.
 */
package app.video.metadata

import app.util4.TextUtils2
import com.garmin.android.apps.dive.network.video.YoukuApi
import org.jsoup.nodes.Document

internal object FetchWithUtid {

    suspend fun fetch(loader: YoukuPageLoader): Document {
        val pageUrl = loader.source.finalUrl
        val utidResponse = YoukuApi.getUtid(pageUrl).await()
        // The etag header of the utid response holds the value for the "cna" cookie
        val utid = utidResponse.raw().headers.get("etag")
            ?: error("Cannot get utid")
        // Strips quote marks, so an etag of abc wrapped in quotes becomes abc.
        val trimmedUtid = utid.replace("\"", "")

        return TextUtils2.connect(pageUrl)
            .header(
                "accept",
                "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9"
            )
            .header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.0.0 Safari/537.36")
            .cookie("cna", trimmedUtid)
            .get()
    }
}
