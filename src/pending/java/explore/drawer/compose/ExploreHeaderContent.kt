/*
 * Switches the explore header between a detailed layout and a compact layout with an animated
 * transition whenever headerState changes.
 */
package explore.drawer.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import com.garmin.android.apps.dive.ui.explore.drawer.HeaderState
import app.explore.model.PelsaLin2

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun ExploreHeaderTransition(
    headerState: HeaderState,
    site: PelsaLin2?,
    onBackClick: () -> Unit,
    onLocationClick: () -> Unit,
    onCategoryClick: () -> Unit,
    onSearchClick: () -> Unit,
    hasReviews: Boolean,
    showDetails: Boolean,
) {
    AnimatedContent(
        targetState = headerState,
        label = "ExploreHeaderTransition",
    ) { state ->
        if (state == HeaderState.Expanded) {
            detailHeader(site, onBackClick, onLocationClick, onCategoryClick, onSearchClick, hasReviews, showDetails)
        } else {
            header(site, onBackClick)
        }
    }
}
