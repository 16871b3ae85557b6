/*
 * Renders, for a lazy list item, the activity's AddManuallyRow with 16 dp of vertical padding, and
 * passes the stored content callback to the row as its action.
 */
package wifisettings.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity

class ScannedNetworksItemLambda(
    val activity: ScannedNetworksActivity,
    val content: () -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val modifier = Modifier.padding(vertical = 16.dp)

        activity.AddManuallyRow(
            modifier = modifier,
            onAction = content
        )
    }
}
