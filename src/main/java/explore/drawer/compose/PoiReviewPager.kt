/*
 * Pages through the reviews of one POI. buildQuery asks for a given page using the POI uuid, the
 * page size, and the order from filterState. parseData maps the returned reviews to ReviewData
 * through ReviewMapper.
 */
package explore.drawer.compose

import app.adapters.PoiByUuid
import app.adapters.PoiByUuidsData2
import app.adapters.PoiReviewsByUuidsQuery
import app.adapters.ReviewItem
import app.dive.helpers.AsSite2
import app.reviews.ReviewMapper
import com.apollographql.apollo.api.Input
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import repository.QueryRepository

class PoiReviewPager(
    private val mPoiUUID: String,
    private val filterState: GraphReviewOrder,
    private val pageSize: Int,
) : QueryRepository<PoiByUuidsData2, ReviewData>() {

    override fun parseData(data: PoiByUuidsData2?): List<ReviewData> {
        // Only the first POI in the result is used. Missing data or a reviews fragment that is not
        // AsSite2 yields an empty list, never null.
        return ((data?.poiUuids?.firstOrNull() as PoiByUuid?)?.fragments
            ?.reviews as? AsSite2)
            ?.let { reviews1 ->
                reviews1.reviews
            }
            ?.let { reviews ->
                reviews.content
            }
            ?.map { rawReview ->
                ReviewMapper.toReviewData((rawReview as ReviewItem).fragments.pOIReview)
            } ?: listOf()
    }

    /**
     * The page number is passed into the query unchanged. The query always carries a one-element
     * uuid list, so parseData only needs the first POI.
     */
    override fun buildQuery(page: Int): PoiReviewsByUuidsQuery {

        // Argument order is uuid list, page, page size, reverse flag and sort method. The reverse
        // flag and sort method both come from the same filterState.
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
