/*
 * Renders a top-start aligned, vertically scrollable column whose only content is the error state
 * view, whose retry action calls the fragment's retryLoad.
 */
package explore.drawer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment

class GalleryColumnContent(
    private val fragment: ExploreSearchGalleryFragment
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on fragment, remember reuses one bound reference across recompositions and
            // creates a new one only when a different fragment instance is passed.
            ErrorStateView.errorState(remember(fragment) { fragment::retryLoad })
        }
    }
}
