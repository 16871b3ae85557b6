/*
 * Renders one row of a reorderable filter list. It reads the current list from selectedState,
 * works out which move directions the row at index allows, and shows the title inside a padded,
 * full-width row that also carries the drag behaviour. Moves chosen on the row reach
 * reorderMoveHandler through a ReorderMoveHandler bound to this index.
 */
package certifications.filter.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import app.chips.ReorderableContentListRow
import app.security.ui.TextComposable
import app.ui.drag.AttachTankSensorsContinuation
import app.ui.drag.Callbacks
import app.ui.drag.DefaultProvider
import app.ui.drag.DragDetector
import app.ui.drag.OffsetConsumer
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import theme2.GdsKt

class FilterViewContent(
    val selectedState: State<*>,
    val index: Int,
    val item: Callbacks,
    val reorderMoveHandler: Function2<Int, Int, Any?>,
    val title: String
) {

    @Composable
    fun Content() {
        val value = selectedState.value as List<*>
        // This is recomputed on each recomposition, so the allowed directions follow changes in
        // the list and in the row's index.
        val canMoveUpDown = ADAReorderMoveDirection.availableDirections(value, index, 0)

        val paddingModifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(GdsKt.colors.rowBackground)

        // whole row acts as the drag handle of the reorderable item
        val dragHandle = AttachTankSensorsContinuation(
            item,
            true,
            null,
            DragDetector.DEFAULT,
            OffsetConsumer.CONSUMING,
            DefaultProvider.UNIT_PROVIDER
        )
        // composed applies the drag behaviour inside the composition of the element that uses this
        // modifier.
        val modifier = paddingModifier.composed { dragHandle(this, currentComposer, 0) }

        // The remember keys are the handler and the index, so a new ReorderMoveHandler is built
        // only when either one changes.
        val onMoveHandler = remember(reorderMoveHandler, index) {
            ReorderMoveHandler(reorderMoveHandler, index)
        }

        val titleContent = rememberComposableLambda(-345091840, true, TextComposable(title, 1))

        ReorderableContentListRow(
            modifier,
            canMoveUpDown,
            onMoveHandler
        ) { titleContent(currentComposer, 0) }
    }
}
