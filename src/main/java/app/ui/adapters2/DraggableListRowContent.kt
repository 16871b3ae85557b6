/*
 * Renders a draggable row's Compose content from the view holder's two state flows. It recomposes
 * whenever bindModel pushes a new model or direction list, and sends move gestures through a
 * lambda remembered for each holder and mover.
 */
package app.ui.adapters2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chips.ReorderableContentListRow
import app.clicks.CaseDispatchLambda
import app.adapter.ItemMover

/**
 * The composable content emitted by [DraggableListRowViewHolder].
 */
class DraggableListRowContent(
    private val viewHolder: DraggableListRowViewHolder,
    private val delegate: ItemMover
) {

    @Composable
    operator fun invoke() {
        // The holder's model flow starts at null, so nothing is emitted until the first bind.
        val model = viewHolder.model.collectAsStateWithLifecycle().value ?: return
        val items = viewHolder.items.collectAsStateWithLifecycle().value

        // Keyed on holder and mover, so the lambda is rebuilt only when one of them changes.
        val onMove = remember(viewHolder, delegate) { CaseDispatchLambda(9, viewHolder, delegate) }
        ReorderableContentListRow(
            modifier = Modifier.fillMaxWidth(),
            allowedMoveDirections = items,
            onMove = { direction -> onMove(direction) },
            showArrows = model.canReorder
        ) {
            DraggableListRowTitleContent(model)()
        }
    }
}
