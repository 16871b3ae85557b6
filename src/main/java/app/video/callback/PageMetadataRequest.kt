package app.video.callback

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * Reads a web page and hands its title, description and preview images to a MetadataCallback.
 * The page is loaded on a thread of its own and the callback is called on that thread.
 */
object PageMetadataRequest {

    fun start(callback: MetadataCallback, url: String) {
        Thread({
            val payload = try {
                load(url)
            } catch (e: Exception) {
                null
            }
            callback.onResult(payload, payload == null)
        }, "PageMetadataRequest").start()
    }

    fun load(url: String): ParsedPayload {
        val address = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
        val response = Jsoup.connect(address).followRedirects(true).timeout(15000).execute()
        return parse(url, response.url().toString(), response.parse())
    }

    /** The title, description and preview images of a page already fetched from [finalUrl]. */
    fun parse(url: String, finalUrl: String, document: Document): ParsedPayload {
        val images = LinkedHashSet<String>()
        meta(document, "og:image")?.let { images.add(it) }
        meta(document, "twitter:image")?.let { images.add(it) }
        for (image in document.select("img[src]")) {
            val src = image.absUrl("src")
            if (src.isNotEmpty()) images.add(src)
        }
        return ParsedPayload(
            url = url,
            finalUrl = finalUrl,
            html = document.html(),
            title = meta(document, "og:title") ?: document.title(),
            description = meta(document, "og:description") ?: meta(document, "description"),
            urlList = images.toList(),
        )
    }

    private fun meta(document: Document, name: String): String? {
        val element = document.selectFirst("meta[property=$name], meta[name=$name]") ?: return null
        return element.attr("content").takeIf { it.isNotBlank() }
    }
}
