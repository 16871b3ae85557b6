package fenvetix

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia

/**
 * A screen that can delete one of its images on the server; the full-screen viewer calls it
 * from its delete action.
 */
interface MediaDeleteHandler {
    suspend fun deleteImage(media: ImageMedia)
}
