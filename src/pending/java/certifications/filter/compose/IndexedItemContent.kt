/*
 * Renders the item at a given index of the sortable list as a drag-reorderable row keyed by its
 * gear id. It passes the row's dragging flag, the move handler and the list bounds down to the
 * card content.
 */
package certifications.filter.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.app.drag.BuoyColorField
import app.app.drag.ReorderableItem

class IndexedItemContent(
    private val items: List<SortableFilterItem>,
    private val reorderState: BuoyColorField,
    private val moveHandler: (Int, Int) -> Unit,
    private val lastIndex: Int,
    private val draggingState: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Gears without an id all get the key 0.
        val id = item.gear.gearId ?: 0L
        scope.ReorderableItem(reorderState, id, null, false, null) { isDragging ->
            ReorderableItemContent(item, moveHandler, lastIndex, draggingState, index).invoke(this, isDragging)
        }
    }
}
