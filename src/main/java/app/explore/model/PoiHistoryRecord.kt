/*
 * Keeps a visited site from history with a timestamp, which is also its rank. It can be turned
 * into a ThinPelsaLin, filling the fields it does not store with fixed defaults. List rows match
 * by uuid.
 */
package app.explore.model

import com.garmin.android.apps.dive.database.dto.explore.ReviewStats
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class PoiHistoryRecord(
    val createdAt: Long,
    val uuid: String,
    val name: String,
    val location: Location,
    val countryCode: String,
    val isPopular: Boolean,
    val maxDepth: Double?,
    val tags: List<SiteTag>,
    val experienceLevels: List<ExperienceLevel>?,
    val avgStarRating: Double?,
    val totalReviews: Long?
    ): ScoredItem {

    override fun getRank(): Long = createdAt

    fun toThinPelsaLin(): ThinPelsaLin {
        // As in PelsaLinMapper, the protected flag comes from the tags.
        val isProtected = SiteTag.MARINE_PROTECTED in tags
        val reviews: Long? = totalReviews
        val stars: Double? = avgStarRating
        // Review stats exist only when both parts are stored; for example, avgStarRating 4.5 with
        // totalReviews null gives reviewStats null.
        val stats = when (stars != null && reviews != null) {
            true -> {
                ReviewStats(avgStarRating = stars, totalReviews = reviews)
            }
            else -> null
        }
        // Search score, alt names and map preview are not kept in history, so they come back as
        // 0.0, empty and null, and missing experience levels become an empty list.
        return ThinPelsaLin(
            name = name,
            countryCode = countryCode,
            isPopular = isPopular,
            uuid = uuid,
            location = location,
            marineProtected = isProtected,
            tags = tags,
            maxDepth = maxDepth,
            searchScore = 0.0,
            altNames = emptyList(),
            experienceLevels = experienceLevels ?: emptyList(),
            mapImagePreview = null,
            reviewStats = stats
        )
    }

    override fun getChangePayload(other: RecyclerModel): Any? { return null }

    override fun isEqualTo(other: RecyclerModel): Boolean { return this == other }

    /**
     * Records of the same site at different times are the same row but, with different createdAt,
     * not equal.
     */
    override fun isTheSameAs(other: RecyclerModel): Boolean { return (other is PoiHistoryRecord && uuid == other.uuid) }


    /**
     * Lists every constructor field, under the name POIHistoryRecord.
     */
    override fun toString(): String {
        return "POIHistoryRecord(createdAt=$createdAt, uuid=$uuid, name=$name, location=$location, countryCode=$countryCode, isPopular=$isPopular, maxDepth=$maxDepth, tags=$tags, experienceLevels=$experienceLevels, avgStarRating=$avgStarRating, totalReviews=$totalReviews)"
    }
}
