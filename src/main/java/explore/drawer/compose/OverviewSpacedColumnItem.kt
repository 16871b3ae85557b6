/*
 * Renders a full-width, top-aligned column as a lazy list item. Its only content is a horizontally
 * centred 24 dp loading spinner, padded 24 dp above and below.
 */
package explore.drawer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose2.showLoadingSpinner

object OverviewSpacedColumnItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The column fills the row's width, so horizontal centring places the spinner in the
        // middle of the list.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth(),
            content = {
                showLoadingSpinner(
                    Modifier.padding(vertical = 24.dp).size(24.dp),
                )
            },
        )
    }
}
