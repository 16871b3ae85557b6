/*
 * Carries what the edit-dive sections need: dive detail, tagged site summary, and image and
 * offline flags.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import app.explore.model.PelsaLin2

data class EditFenveTixListData(
    val details: DiveDetail?,
    val taggedSiteSummary: PelsaLin2?,
    val hasImages: Boolean,
    val isOffline: Boolean,
)
