package app.explore.model

import app.dive.helpers.AsSite
import app.dive.helpers.PoiSearchResult
import com.garmin.android.apps.dive.database.dto.explore.ReviewStats
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.util.data.Location

/**
 * Returns null unless the result is an AsSite with both a location and a uuid. Other missing
 * fields fall back to an empty string, an empty list, false or 0.0.
 */
fun toThinPelsaLin(poiSearchResult: PoiSearchResult): ThinPelsaLin? {
    val site = poiSearchResult as? AsSite ?: return null
    val coord = site.location ?: return null
    // Null tag entries are dropped, so isMarine is false when tags are null.
    return ThinPelsaLin(
        name = site.name ?: "",
        coordinates = Location(latitude = coord.latitude, longitude = coord.longitude),
        uuid = site.uuid ?: return null,
        isMarine = site.tags?.filterNotNull()?.contains(SiteTag.MARINE_PROTECTED) ?: false,
        location = site.countryCode?.rawValue ?: "",
        tags = site.tags?.filterNotNull() ?: emptyList(),
        maxDepth = site.maxDepth,
        isPopular = site.stats?.popular ?: false,
        totalAscents = site.elasticsearchScore ?: 0.0,
        divePlanaAltNames = site.altNames?.mapNotNull { it.altName } ?: emptyList(),
        divePlanaDiverLevel = site.expLevels ?: emptyList(),
        siteImage = site.mapPreviewImage?.fragments?.graphImage?.let {
            ImageMedia.fromGraphQLImage(it, site.name)
        },
        reviewStats = site.reviewStats?.let {
            ReviewStats(
                avgRating = it.avgStarRating,
                totalRatings = it.totalReviews.toLong(),
            )
        },
    )
}
