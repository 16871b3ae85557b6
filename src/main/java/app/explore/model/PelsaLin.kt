/*
 * Holds one dive site in full, including its media, the caller's own review and the source result.
 * toThinPelsaLin copies it down to a lighter ThinPelsaLin. The list methods identify sites by uuid
 * and compare content through data-class equality.
 */
package app.explore.model

import pelsalin.toPelsaLinSummary
import app.dive.helpers.PageMediaType
import com.garmin.android.apps.dive.database.dto.explore.ReviewStats
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * Site model built by PelsaLinMapper. It keeps the source result in poiResult, and media holds
 * only ImageMedia and VideoMedia.
 */
data class PelsaLin(
    override val name: String,
    override val altNames: List<String>,
    override val location: Location,
    override val uuid: String,
    override val marineProtected: Boolean,
    override val countryCode: String,
    override val tags: List<SiteTag>,
    override val experienceLevels: List<ExperienceLevel>,
    override val maxDepth: Double?,
    override val isPopular: Boolean,
    val media: List<Any>,
    override val searchScore: Double,
    override val mapImagePreview: ImageMedia?,
    override val reviewStats: ReviewStats?,
    val callingUserReview: ReviewData?,
    val poiResult: PageMediaType,
) : PelsaLin2 {

    /**
     * Copies every field except media, callingUserReview and poiResult, which ThinPelsaLin is not
     * given.
     */
    fun toThinPelsaLin(): ThinPelsaLin {
        return ThinPelsaLin(
            name = this.name,
            countryCode = countryCode,
            isPopular = isPopular,
            uuid = uuid,
            location = location,
            marineProtected = marineProtected,
            tags = tags,
            maxDepth = maxDepth,
            searchScore = searchScore,
            altNames = altNames,
            experienceLevels = experienceLevels,
            mapImagePreview = mapImagePreview,
            reviewStats = reviewStats
        )
    }

    override fun getChangePayload(other: RecyclerModel): Any? { return null }

    /**
     * Data-class equality covers every constructor field, so a change in media or poiResult alone
     * also makes two copies unequal.
     */
    override fun isEqualTo(other: RecyclerModel): Boolean { return this == other }

    /**
     * Two sites with the same uuid are the same row even if their other fields differ.
     */
    override fun isTheSameAs(other: RecyclerModel): Boolean { return (other is PelsaLin && uuid == other.uuid) }

    /**
     * The argument makes this call resolve to the imported top-level toPelsaLinSummary, not back
     * to this member.
     */
    override fun toPelsaLinSummary(): PelsaLinSummary { return toPelsaLinSummary(this) }

}
