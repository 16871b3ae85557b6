/*
 * Draws a 16 dp square spacer filled with the app's background color. It is written as an invoke
 * on LazyItemScope, so it can only be called from inside a lazy list item.
 */
package explore.drawer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.appColors

object ReviewSpacerItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(
            modifier = Modifier
                .background(color = appColors().backgroundColor())
                .size(16.dp)
        )
    }
}
