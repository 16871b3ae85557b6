/*
 * Implements PelsaLin2 with hard-coded values: zero coordinates, placeholder name and uuid, empty
 * name and level lists, six site tags, no map image, and a fixed rating, depth and search score.
 * Its toPelsaLinSummary hands the conversion to AppUtils, and its RecyclerModel comparisons never
 * report two instances as the same item.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.database.dto.explore.ReviewStats
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import utils.AppUtils
import app.explore.model.PelsaLin2

class PreviewPelsaLin: PelsaLin2 {
    override val location = Location(0.0, 0.0)
    override val name = "Name"
    override val uuid = "uuid"
    override val altNames = listOf<String>()
    override val countryCode = "US"
    override val experienceLevels = listOf<String>()
    override val marineProtected = true
    override val reviewStats = ReviewStats(3.75, 11)
    override val mapImagePreview: ImageMedia? = null
    override val tags = listOf(
        SiteTag.CAVE,
        SiteTag.BOAT,
        SiteTag.LAKE,
        SiteTag.MARINE_PROTECTED,
        SiteTag.OCEAN,
        SiteTag.DROP_OFF,
    )
    override val maxDepth = 100.0
    override val isPopular = true
    override val searchScore = 2.0

    override fun getChangePayload(other: RecyclerModel): Any? {
        return null
    }

    /**
     * Always false, even when other is this same object; getChangePayload likewise offers no
     * payload.
     */
    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return false
    }

    override fun isEqualTo(other: RecyclerModel): Boolean {
        return equals(other)
    }

    override fun toPelsaLinSummary(): PelsaLinSummary {
        return AppUtils.toPelsaLinSummary(this)
    }
}
