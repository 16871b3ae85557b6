/*
 * Dispatches a callback value from the review screen. An Int index opens the parent detail
 * fragment's review sheet, while a sort order is stored, a new review pager is built for the
 * current site, and the model's load methods are called.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import kotlin.concurrent.withLock

// Kind 1 applies a new review sort order; every other kind opens the review sheet for the given index.
class ReviewSortCallback(
    private val fragment: ExploreSearchReviewFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // value must be an Int here; nothing is shown when the parent detail fragment is
                // null.
                val imageIndex = value as Int
                val detailFragment = fragment.parentSearchDetailFragment
                detailFragment?.showReviewSheet(imageIndex)
            }
            1 -> {
                val order = value as ExploreSearchReviewFragment.ReviewSortOrder
                val model = fragment.reviewsViewModel
                // The whole sequence holds the model's lock, so code holding the same lock cannot
                // run between setting the order and starting the loads.
                with(model.lock) {
                    withLock {
                        model.sortOrder.value = order
                        val site = model.currentSite.value
                        // With no current site the previous loader is kept, but both load calls
                        // still run.
                        if (site != null) {
                            model.reviewLoader = PoiReviewPager(
                                site.uuid,
                                order.toSortMethod(),
                                model.pageSize,
                            )
                        }
                        model.loadFirstPage()
                        model.loadReviews()
                        Unit
                    }
                }
            }
            else -> {
                val imageIndex = value as Int
                val detailFragment = fragment.parentSearchDetailFragment
                detailFragment?.showReviewSheet(imageIndex)
            }
        }
    }
}
