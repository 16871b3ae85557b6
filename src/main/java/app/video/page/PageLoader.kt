package app.video.page

import app.video.callback.PageMetadataRequest
import app.video.callback.ParsedPayload
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * One read of a video's web page, made by [scheduler] for [source]: fetches the page and reads
 * its title, description and preview images as [PageMetadataRequest] does.
 */
abstract class PageLoader(val scheduler: PageScheduler, val source: PageSource) {

    /** The page; a site whose pages need more than a plain request overrides this. */
    open fun fetchDocument(): Document =
        Jsoup.connect(source.finalUrl).followRedirects(true).timeout(15000).get()

    /** Blocks until the page is fetched and read; throws when it can't be fetched. */
    fun load(): ParsedPayload {
        val document = fetchDocument()
        return PageMetadataRequest.parse(source.url, document.location().ifEmpty { source.finalUrl }, document)
    }
}
