/*
 * A lazy-list item composable that adds only a fixed 16 dp vertical gap between neighbouring
 * items.
 */
package app.dive.events

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SpacerItem() {
    Spacer(modifier = Modifier.height(16.dp))
}
