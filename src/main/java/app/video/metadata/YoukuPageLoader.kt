/*
 * Adapts the suspending utid-cookie fetch to PageLoader's blocking fetchDocument, which holds the
 * calling thread until the page arrives or the fetch fails.
 */
package app.video.metadata

import app.video.page.PageLoader
import app.video.page.PageScheduler
import app.video.page.PageSource
import kotlinx.coroutines.runBlocking
import org.jsoup.nodes.Document

class YoukuPageLoader(scheduler: PageScheduler, source: PageSource) : PageLoader(scheduler, source) {

    override fun fetchDocument(): Document = runBlocking { LoadUtidPage.load(this@YoukuPageLoader) }
}
