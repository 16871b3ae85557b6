/*
 * Handles a drag start at an offset by launching, in the given scope, a coroutine that starts the
 * controller's drag from the container center, then passing the offset to onDrag.
 */
package app.ui.drag

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DragStartHandler(
    private val scope: CoroutineScope,
    private val onDrag: (Offset) -> Unit,
    private val controller: Callbacks,
    private val dragOffset: MutableState<Offset>,
    private val containerSize: MutableState<IntSize>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val capturedOffset = offset
        scope.launch(block = OffsetAnimationCoroutine(controller, dragOffset, containerSize))
        // launch returns without waiting, so onDrag does not wait for startDrag to finish.
        onDrag(capturedOffset)
    }
}
