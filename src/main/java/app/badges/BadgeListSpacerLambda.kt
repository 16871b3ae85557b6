/*
 * Emits a 16dp vertical gap. Its LazyItemScope receiver means it is called from inside a lazy list
 * item's content.
 */
package app.badges

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BadgeListSpacerLambda {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(16.dp))
    }
}
