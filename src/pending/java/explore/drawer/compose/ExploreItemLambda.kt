/*
 * Draws one lazy-list item at a given position, either as a review card or as a data-table row,
 * chosen by a kind fixed at construction. Each public constructor fills only its kind's fields and
 * passes null for the rest. invoke casts the element at pos to that kind's type and unwraps the
 * needed fields with !!, so the list's element type must match the constructor used.
 */
package explore.drawer.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.ui.common.compose.components.LeadingDataTableRow
import com.garmin.android.apps.dive.ui.common.compose.components.RowData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import app.reviews.ReviewLikeManager
import com.garmin.android.apps.dive.ui.explore.reviews.reviewView
import theme2.getColors

// kind 0 renders a review item of the overview tab, kind 1 renders a data table row
class ExploreItemLambda private constructor(
        private val kind: Int,
        private val data: List<*>,
        private val onReviewHeartClicked: ((ReviewData, Boolean) -> Unit)?,
        private val dataSize: Long?,
        private val onReviewItemClicked: ((ReviewData) -> Unit)?,
        private val onUnlockPremiumMarker: ((ReviewData) -> Unit)?,
        private val scrollState: ScrollState?,
        private val selectedIndex: MutableIntState?,
        private val columnWidths: ArrayList<Int>?,
        private val columns: List<String>?
) {

    /**
     * Review variant, kind 0: all three callbacks are required, which the !! unwraps in invoke
     * rely on.
     */
    constructor(
            data: List<ReviewData>,
            onReviewHeartClicked: (ReviewData, Boolean) -> Unit,
            dataSize: Long?,
            onReviewItemClicked: (ReviewData) -> Unit,
            onUnlockPremiumMarker: (ReviewData) -> Unit
    ) : this(0, data, onReviewHeartClicked, dataSize, onReviewItemClicked, onUnlockPremiumMarker, null, null, null, null)

    /**
     * Table variant, kind 1: review callbacks and dataSize stay null.
     */
    constructor(
            data: List<RowData>,
            scrollState: ScrollState,
            selectedIndex: MutableIntState,
            columnWidths: ArrayList<Int>,
            columns: List<String>
    ) : this(1, data, null, null, null, null, scrollState, selectedIndex, columnWidths, columns)

    @Composable
    fun LazyItemScope.invoke(pos: Int) {
        // Only the two public constructors set kind, so it is always 0 or 1.
        when (kind) {
            0 -> {
                val r: ReviewData = data[pos] as ReviewData
                val onLike = onReviewHeartClicked!!
                val onItemClick = onReviewItemClicked!!
                val onUnlock = onUnlockPremiumMarker!!
                // Each wrapper binds this item's review r, so a like on position 3 reports that
                // item's ReviewData with the new liked flag.
                reviewView(
                        modifier = Modifier.background(getColors().background), review = r,
                        imageUrlProvider = ReviewLikeManager,
                        testTag = "${r.id}-OverviewTab",
                        onLikeClick = { liked -> onLike(r, liked) },
                        dataSize = dataSize,
                        onReviewItemClicked = { review -> onItemClick(review) },
                        onUnlockPremiumMarker = { onUnlock(r) }
                )
            }
            else -> {
                val row: RowData = data[pos] as RowData
                // The same pos that picked the row from data is handed on to the row.
                LeadingDataTableRow(row, pos, scrollState!!, selectedIndex!!, columnWidths!!, columns!!)
            }
        }
    }
}
