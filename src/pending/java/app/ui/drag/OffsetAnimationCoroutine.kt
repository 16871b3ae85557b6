/*
 * Suspend block that starts a drag for the controller's key at the container center, shifted by
 * how far the drag offset lies from the item offset.
 */
package app.ui.drag

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope

class OffsetAnimationCoroutine(
    private val controller: Callbacks,
    private val dragOffset: MutableState<Offset>,
    private val containerSize: MutableState<IntSize>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Example: drag offset (120, 80) minus item offset (100, 50) gives delta (20, 30), so a
        // 200x100 container gives center (120, 80).
        val delta = dragOffset.value - controller.itemOffset()
        // Position of the container's center, moved by the drag delta.
        val center = Offset(
            containerSize.value.width / 2f + delta.x,
            containerSize.value.height / 2f + delta.y
        )
        val target = controller.key
        controller.state.startDrag(target, center)
    }
}
