/*
 * Renders the review activity's empty-state view as a lazy-list item, padded by 16 dp on every
 * side. The activity supplies the content, and this class only wraps it for use inside the list.
 */
package app.dive.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity

class MyDiveReviewsHeaderItem(private val activity: MyDiveReviewsActivity) {

    @Composable
    operator fun invoke(paddingValues: LazyItemScope) {
        activity.emptyStateView(modifier = Modifier.padding(16.dp))
    }
}
