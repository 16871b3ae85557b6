/*
 * Maps a search result to a ThinPelsaLin for the explore model, or returns null when the result is
 * not an AsSite or lacks a location or uuid.
 */
package app.explore.model

import app.dive.helpers.AltName
import app.dive.helpers.AsSite
import app.dive.helpers.PoiSearchResult
import com.garmin.android.apps.dive.database.dto.explore.ReviewStats
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.util.data.Location

fun toThinPelsaLin(poiSearchResult: PoiSearchResult): ThinPelsaLin? {
    val site = poiSearchResult as? AsSite ?: return null
    // A missing location, or a missing uuid further down, makes the whole mapping null. Other
    // missing fields fall back to an empty string, an empty list, false or 0.0.
    val coord = site.location ?: return null
    // Null tag entries are dropped, so marineProtected is false when tags are null.
    return ThinPelsaLin(
        name = site.name ?: "",
        location = Location(latitude = coord.latitude, longitude = coord.longitude),
        uuid = site.uuid ?: return null,
        marineProtected = site.tags?.filterIsInstance<SiteTag>()?.contains(SiteTag.MARINE_PROTECTED) ?: false,
        countryCode = site.countryCode?.rawValue ?: "",
        tags = site.tags?.filterIsInstance<SiteTag>() ?: emptyList(),
        maxDepth = site.maxDepth,
        isPopular = site.stats?.popular ?: false,
        searchScore = site.elasticsearchScore ?: 0.0,
        altNames = site.altNames?.filterIsInstance<AltName>()?.mapNotNull { it.altName } ?: emptyList(),
        experienceLevels = site.expLevels?.filterIsInstance<ExperienceLevel>() ?: emptyList(),
        mapImagePreview = site.mapPreviewImage?.fragments?.graphImage?.let {
            // site.name is passed here as it is, so it may be null, unlike the name field above,
            // which defaults to an empty string.
            ImageMedia.fromGraphQLImage(it, site.name)
        },
        reviewStats = site.reviewStats?.let {
            // totalReviews is converted to Long. With no review stats, reviewStats stays null.
            ReviewStats(
                avgStarRating = it.avgStarRating,
                totalReviews = it.totalReviews.toLong(),
            )
        },
    )
}
