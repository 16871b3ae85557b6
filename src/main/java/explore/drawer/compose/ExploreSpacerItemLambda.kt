/*
 * Emits a blank 16 dp square spacer as one lazy-list item, giving a fixed gap between neighbouring
 * items.
 */
package explore.drawer.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ExploreSpacerItemLambda {
    @Composable
    fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.size(16.dp))
    }
}
