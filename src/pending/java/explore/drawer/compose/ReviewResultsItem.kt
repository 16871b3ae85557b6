/*
 * Renders one review row in a lazy list: a column on the theme background color whose content
 * comes from the fragment's reviewItem. It is given the review data, the last id and a click
 * handler.
 */
package explore.drawer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.devicesetup.SwitchProvider
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import theme.GdsTheme

class ReviewResultsItem(
    private val fragment: ExploreSearchReviewFragment,
    private val reviewData: ReviewData,
    private val lastId: Long?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The click handler is remembered and keyed on fragment, so recomposition reuses one
        // SwitchProvider until the fragment changes. lastId may be null and is passed through as
        // is.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.background(
                GdsTheme.colors.background,
            ),
            content = {
                val onClick = remember(fragment) { SwitchProvider(fragment, 21) }
                fragment.reviewItem(
                    reviewData,
                    lastId,
                    onClick,
                )
            },
        )
    }
}
