/*
 * Adds a fixed 16 dp gap as a lazy list item; the extension receiver means it can only be invoked
 * where a LazyItemScope is in scope.
 */
package explore.drawer.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object OverviewSpacerItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        // size sets both width and height to 16 dp, so the gap works in vertical and horizontal
        // lists alike.
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier
                .`size`(16.dp)
        )
    }
}
