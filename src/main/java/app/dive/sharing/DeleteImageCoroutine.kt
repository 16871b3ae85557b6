/*
 * Deletes one media item remotely on the IO dispatcher and, only if that call returns, removes it
 * from helper's list. On both success and failure composeView is removed through the viewer. On
 * failure the error is also logged and passed to MultiRoleHandler.
 */
package app.dive.sharing

import androidx.compose.ui.platform.ComposeView
import app.handler.MultiRoleHandler
import app.dive.util3.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteImageCoroutine(
    private val helper: FullScreenImageHelper,
    private val composeView: ComposeView,
    private val image: MediaItem2
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                DeleteRemoteImageCoroutine(helper, image).run()
            }
            helper.viewer?.Q()?.removeView(composeView)
            helper.removeImage(image)
        } catch (e: Exception) {
            AppLogger.warn("FullScreenImageHelper", "Failed to delete image: " + e.message, null)
            val context = helper.context
            helper.viewer?.Q()?.removeView(composeView)
            MultiRoleHandler(context, e)
        }
    }
}
