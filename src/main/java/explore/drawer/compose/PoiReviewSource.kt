package explore.drawer.compose

import app.adapters.PoiByUuidEntry
import app.adapters.PoiByUuidsData
import app.adapters.PoiByUuidsQuery
import app.dive.helpers.AsSite3
import app.reviews.ReviewMapper
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import repository.QueryRepository

class PoiReviewSource(
    val mPoiUUID: String
) : QueryRepository<PoiByUuidsData, ReviewData>() {
    override fun parseData(data: PoiByUuidsData?): List<ReviewData> {
        // A missing link anywhere in the chain, or a poiResult that is not a site, yields no review
        // rather than an error.
        val review = (data?.poiUUIDs?.getOrNull(0) as PoiByUuidEntry?)
            ?.fragments
            ?.poiResult
            ?.let { it as? AsSite3 }
            ?.callingUserReview
            ?.fragments
            ?.poiReview
            ?.let { ReviewMapper.toReviewData(it) }

        // At most one review: the calling user's own review on the first returned POI, or an empty
        // list.
        return review?.let { listOf(it) } ?: emptyList()
    }

    /**
     * The page is ignored, so every page queries the same single UUID.
     */
    override fun buildQuery(page: Int): PoiByUuidsQuery {
        return PoiByUuidsQuery(com.apollographql.apollo.api.Input.optional(listOf(mPoiUUID)))
    }
}
