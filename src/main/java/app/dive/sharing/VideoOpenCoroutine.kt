/*
 * Opens a video player for one video item. It fetches the metadata on the Default dispatcher, then
 * looks it up in controller.videoMetadataCache by the video URL. The loading dialog is dismissed
 * before either outcome, and the player activity is started only when metadata was found.
 */
package app.dive.sharing

import android.content.Intent
import dialogs.ErrorDialog
import com.garmin.android.apps.dive.ui.common.LoadingDialogFragment
import com.garmin.android.apps.dive.video.VideoPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoOpenCoroutine(
    val item: FullScreenVideoData,
    val controller: FullScreenImageHelper,
    val loadingDialog: LoadingDialogFragment
) {
    suspend fun open() {
        val videoUrl = item.videoMedia.url

        withContext(Dispatchers.Default) {
            controller.fetchVideoMetadata(item)
        }

        // The cache is read after the fetch finishes, using the URL captured before it started.
        var videoMetadata = controller.videoMetadataCache[videoUrl]

        loadingDialog.dismiss()

        if (videoMetadata == null) {
            ErrorDialog(controller.context, null)
            return
        }

        val videoPlayerIntent = Intent(controller.context, VideoPlayerActivity::class.java)
        videoPlayerIntent.putExtra("VideoMetadataKey", videoMetadata)
        controller.context.startActivity(videoPlayerIntent)
    }

}
