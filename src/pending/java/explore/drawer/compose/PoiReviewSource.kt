package explore.drawer.compose

import app.adapters.PoiByUuidsData
import app.adapters.PoiByUuidsQuery
import app.dive.helpers.PoiResultFragments2
import app.dive.util3.CoroutineScopeFactory
import app.reviews.ReviewMapper
import com.apollographql.apollo.api.Operation.Data
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData

class PoiReviewSource(
    val mPoiUUID: String
) : CoroutineScopeFactory() {
    override fun parse(data: Data?): List<ReviewData> {
        // A missing link anywhere in the chain, or a poiResult that is not PoiResultFragments2,
        // yields no review rather than an error.
        val review = (data as PoiByUuidsData?)
            ?.poiUUIDs
            ?.getOrNull(0)
            ?.fragments
            ?.poiResult
            ?.let { it as? PoiResultFragments2 }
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
    override fun createQuery(page: Int): PoiByUuidsQuery {
        val builder = PoiByUuidsQuery.builder()
        builder.uuids = com.apollographql.apollo.api.Input.optional(listOf(mPoiUUID))
        return PoiByUuidsQuery(builder.uuids)
    }
}
