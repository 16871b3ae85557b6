/*
 * Runs FetchWithUtid.fetch on Dispatchers.IO so its blocking page request stays off the caller's
 * thread.
 */
package app.video.metadata

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Document

internal object LoadUtidPage {
    suspend fun load(loader: YoukuPageLoader): Document {
        return withContext(Dispatchers.IO) {
            FetchWithUtid.fetch(loader)
        }
    }
}
