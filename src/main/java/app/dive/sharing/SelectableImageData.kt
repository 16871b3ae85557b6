package app.dive.sharing

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia

/**
 * Data for use in model and view holder for [PelsaLinShareImageSelectorActivity].
 */
data class SelectableImageData(
    val imageMedia: ImageMedia?,
    val isSelected: Boolean
)
