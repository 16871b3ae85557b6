/*
 * Renders a full-width text button as a lazy list item that calls the supplied onClick when
 * tapped, with its label drawn by ComposableLambdas.lambda1.
 */
package explore.drawer.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class OverviewButtonItem(
    private val onClick: () -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        TextButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            content = ComposableLambdas.lambda1
        )
    }
}
