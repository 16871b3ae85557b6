/*
 * Implements the media callbacks with empty bodies, so loading an image or video and removing an
 * image all return without doing anything.
 */
package app.ui.compose

import app.carousel2.MediaCallbacks
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia

class MediaListener : MediaCallbacks {
  override suspend fun loadImage(media: ImageMedia) {

  }

  override suspend fun loadVideo(media: VideoMedia) {

  }

  override fun removeImage(image: ImageMedia) {
  }
}
