package explore.drawer.compose

import app.adapters.PoiReviewsByUuidsQuery
import app.dive.helpers.AsSite
import app.dive.util3.CoroutineScopeFactory
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Input
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData

class PoiReviewPager(
    private val mPoiUUID: String,
    private val filterState: GraphReviewOrder,
    private val pageSize: Int,
) : CoroutineScopeFactory<PoiReviewsByUuidsQuery.Data, ReviewData>() {

    override fun parseReviews(data: PoiReviewsByUuidsQuery.Data?): List<ReviewData> {
        // Only the first POI in the result is used. Missing data or a reviews fragment that is not
        // AsSite yields an empty list, never null.
        return (data?.poiUuids()?.firstOrNull()?.fragments()
            ?.reviews() as? AsSite)
            ?.let { reviews1 ->
                reviews1.reviews()
            }
            ?.let { reviews ->
                reviews.content()
            }
            ?.map { rawReview ->
                ReviewData.Companion.fromProfileReview(rawReview.fragments().pOIReview())
            } ?: listOf()
    }

    /**
     * Sort direction and method are fixed at construction, so a changed sort order needs a new
     * pager.
     */
    override fun buildQuery(page: Int): Query<PoiReviewsByUuidsQuery.Data> {

        return PoiReviewsByUuidsQuery(
            Input.optional(listOf(mPoiUUID)),
            Input.optional(page),
            Input.optional(pageSize),
            Input.optional(
                filterState.reverse
            ),
            Input.optional(
                filterState.reviewSortMethod
            )
        )
    }
}
