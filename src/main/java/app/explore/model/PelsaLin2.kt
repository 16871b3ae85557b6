package app.explore.model

import com.garmin.android.apps.dive.database.dto.explore.ReviewStats
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.util.data.Location

/**
 * List item describing a dive site.
 */
interface PelsaLin2 : SiteListItem {
    /**
     * The element types differ between the implementers, so the lists are typed by star.
     */
    val altNames: List<*>

    val uuid: String

    val mapImagePreview: ImageMedia?

    val name: String

    val countryCode: String

    val tags: List<SiteTag>

    val experienceLevels: List<*>

    val location: Location

    /**
     * Nullable, unlike the other numbers, so it can hold null.
     */
    val maxDepth: Double?

    val marineProtected: Boolean

    val reviewStats: ReviewStats?

    fun toPelsaLinSummary(): PelsaLinSummary

    val searchScore: Double

    val isPopular: Boolean
}
