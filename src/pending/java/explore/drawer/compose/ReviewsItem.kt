/*
 * Renders a site's reviews section as a lazy-list item by passing its title, data, id and
 * callbacks straight to ReviewsView.ShowReviews.
 */
package explore.drawer.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData

class ReviewsItem(
    val title: String, val data: ReviewData,
    val onWrite: Function1<Any, Unit>,
    val onRead: Function2<Any, Any, Unit>, val id: Long?,
    val onSelect: Function1<Any, Unit>, val onAll: Function0<Unit>
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        p2: Int
    ) {
        // Because it is keyed on onSelect, this wrapper lambda is kept across recompositions and
        // is rebuilt only when a different onSelect is passed.
        val selectCallback = remember(onSelect) {
            { item: Any -> onSelect(item) }
        }
        ReviewsView.ShowReviews(title, data, onWrite, onRead, id, selectCallback, onAll)

    }
}
