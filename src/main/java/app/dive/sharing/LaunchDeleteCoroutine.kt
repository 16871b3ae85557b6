/*
 * Runs DeleteImageCoroutine for the same helper, view and image inside a coroutineScope, so run
 * returns only after that delete has finished.
 */
package app.dive.sharing

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.coroutineScope

class LaunchDeleteCoroutine(
    private val helper: FullScreenImageHelper,
    private val composeView: ComposeView,
    private val image: MediaItem2
) {
    suspend fun run() {
        coroutineScope {
            DeleteImageCoroutine(helper, composeView, image).run()
        }
    }
}
