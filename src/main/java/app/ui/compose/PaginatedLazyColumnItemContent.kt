/*
 * Renders a pagination error item inside a lazy list: a rounded, surface-coloured box holding an
 * error state. Its click handler is a PaginationCallback built from the view model and the value
 * 1, remembered per view model.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose2.errorState
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import theme.GdsTheme

class PaginatedLazyColumnItemContent(
    val viewModel: LazyColumnPaginatedViewModel<*>,
) {
    /**
     * The cast to () -> Unit cannot be checked against the function's return type at runtime,
     * hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invoke(itemScope: LazyItemScope)  {
        with(itemScope) {
            // Padding comes before background, so the rounded surface sits 16 dp inside the item
            // bounds instead of filling them.
            Box(
                modifier = Modifier
                    .padding(all = 16.dp)
                    .background(
                        color = GdsTheme.colors.surface,
                        shape = RoundedCornerShape(8.dp),
                    ), contentAlignment = Alignment.TopStart
            ) {
                // Keying remember on viewModel keeps one callback across recompositions and
                // replaces it only when viewModel changes. Retrying loads the page that failed.
                errorState(
                    onClick = remember(viewModel) { PaginationCallback(viewModel, 1) as () -> Unit }
                )
            }
        }
    }
}
