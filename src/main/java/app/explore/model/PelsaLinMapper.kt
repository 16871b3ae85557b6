/*
 * Builds a PelsaLin from a site search result by reading its nested, mostly nullable fields.
 * Location and uuid are required, and every other field falls back to an empty list, empty string,
 * false, 0.0 or null. Media, alt names and tags are unwrapped from their fragments with null
 * entries dropped. The input result itself is kept on the new object.
 */
package app.explore.model

import app.dive.helpers.AltName2
import app.dive.helpers.AsImage
import app.dive.helpers.AsSite3
import app.dive.helpers.AsVideo
import app.dive.helpers.Content
import app.dive.helpers.GraphNode
import app.dive.helpers.PageMediaType
import app.reviews.ReviewMapper
import com.garmin.android.apps.dive.database.dto.explore.ReviewStats
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.util.data.Location

/**
 * Converts a search result into a PelsaLin. Results of other types, or sites with no location or
 * uuid, give null.
 */
object PelsaLinMapper {

    fun fromPoiResult(poiResult: PageMediaType): PelsaLin? {
        return when (poiResult) {
            is AsSite3 -> {
                poiResult.let { site ->
                    val location =
                        site.location?.let { Location(latitude = it.latitude, longitude = it.longitude) }
                            ?: return null
                    // Location and uuid are checked before anything else is built because PelsaLin
                    // holds both as non-null. A missing one drops the whole site.
                    val uuid: String = site.uuid ?: return null
                    // Follows the fragment chain down to the page content and takes each item's
                    // graphMedia; a null anywhere in the chain yields null, which becomes an empty
                    // list below.
                    val media: List<GraphNode>? =
                        site.medias?.fragments?.mediaContent?.fragments?.pageMediaFragment?.content?.mapNotNull { (it as Content).fragments.graphMedia }
                    val name = site.name
                    // Images are built with the site's name as read here, which may still be null.
                    // An image node with no graphImage fragment is dropped, as is any node that is
                    // neither image nor video.
                    val mediaList: List<Any> = media?.mapNotNull { graphNode ->
                        when (graphNode) {
                            is AsImage -> {
                                graphNode.fragments?.graphImage?.let { ImageMedia.fromGraphQLImage(it, name) }
                            }
                            is AsVideo -> {
                                graphNode.fragments.graphVideo!!.let { VideoMedia.fromGraphQLVideo(it) }
                            }
                            else -> null
                        }
                    } ?: emptyList()

                    // Null entries and entries with a null altName are skipped.
                    val altNames: List<String> =
                        site.altNames?.mapNotNull { (it as AltName2?)?.altName } ?: emptyList()
                    val tags: List<SiteTag> = site.tags?.mapNotNull { it as SiteTag? } ?: emptyList()
                    // For example, tags [null, MARINE_PROTECTED] become [MARINE_PROTECTED] and
                    // give marineProtected true; this flag is taken only from the tags.
                    val isProtected = SiteTag.MARINE_PROTECTED in tags
                    @Suppress("UNCHECKED_CAST")
                    val experienceLevels: List<ExperienceLevel> = (site.expLevels as List<ExperienceLevel>?) ?: emptyList()
                    PelsaLin(
                        name = name ?: "",
                        altNames = altNames,
                        location = location,
                        uuid = uuid,
                        marineProtected = isProtected,
                        countryCode = site.countryCode?.rawValue ?: "",
                        tags = tags,
                        experienceLevels = experienceLevels,
                        maxDepth = site.maxDepth,
                        isPopular = site.stats?.popular ?: false,
                        media = mediaList,
                        searchScore = site.elasticsearchScore ?: 0.0,
                        mapImagePreview = site.mapPreviewImage?.fragments?.graphImage?.let {
                            ImageMedia.fromGraphQLImage(it, name)
                        },
                        reviewStats = site.reviewStats?.let {
                            // The review count is widened to Long here; with no reviewStats on the
                            // site the field stays null.
                            ReviewStats(
                                avgStarRating = it.avgStarRating,
                                totalReviews = it.totalReviews.toLong(),
                            )
                        },
                        callingUserReview = site.callingUserReview?.fragments?.poiReview?.let {
                            ReviewMapper.toReviewData(it)
                        },
                        poiResult = poiResult
                    )
                }
            }
            else -> {
                null
            }
        }
    }

}
