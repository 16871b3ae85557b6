package app.dive.callbacks

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia

// Callback for removing a video from dive detail
class DiveVideoRemover(
    private val video: VideoMedia
) : (DiveDetail) -> Unit {
    override fun invoke(dive: DiveDetail) {
        // Removes every entry equal to video. If none matches, the contents stay the same.
        dive.media.videos = dive.media.videos.filter { it != video }
    }
}
