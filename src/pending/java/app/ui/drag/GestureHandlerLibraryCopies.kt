package app.ui.drag

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.unit.toSize
import callback.TrackerCallback
import com.garmin.android.library.geolocationrestapi.CountrySettingActivity
import com.garmin.device.filetransfer.core.util.CoreTransferException
import dispatch.DispatchLambda
import kotlinx.coroutines.launch
import scroll.scrollPaddingFor
import session.TransferSession
import transfer.TransferEvent
import transfer.TransferListeners
import java.text.Collator
import java.util.Locale

/**
 * Kind 0 of GestureHandler, moved here unchanged: a reorderable lazy-list library's own drag
 * routine (it consumes the pointer change, adds the delta, autoscrolls near the viewport edges and
 * moves the item under the dragged one), copied inline into the app. No file builds a
 * GestureHandler of kind 0. This file stays out of the build.
 */
class GestureHandlerLibraryCopies(
    private val receiver: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val change = o1 as PointerInputChange
                val dragDelta = o2 as Offset
                // Consuming the change keeps other pointer handlers from acting on it.
                change.consume()
                val callbacks = receiver as Callbacks
                val state = callbacks.state
                // The delta accumulates even when the dragged item is not visible and the method
                // returns early.
                state.draggedDelta.value = state.draggedDelta.value + dragDelta
                val gridItem = state.draggingItem ?: return Unit

                // The dragged item's displacement, added to its layout offset to get where it is
                // drawn now.
                val scrollDeltaPx = state.toOffset(state.adjustOffset(state.draggingItemOffset))
                val itemOffset = gridItem.offset
                val itemTopLeft = Offset(
                    itemOffset.x.toFloat() + scrollDeltaPx.x,
                    itemOffset.y.toFloat() + scrollDeltaPx.y
                )
                val itemSize = gridItem.size.toSize()
                val itemBottomRight = Offset(
                    itemTopLeft.x + itemSize.width,
                    itemTopLeft.y + itemSize.height
                )
                val layoutHandler = state.listState.layoutInfo
                val direction = state.scrollPadding
                val layoutInfo = layoutHandler.info as LazyListLayoutInfo
                val viewport = layoutHandler.viewportBounds(
                    scrollPaddingFor(
                        layoutInfo.orientation,
                        direction,
                        layoutInfo.reverseLayout
                    )
                )
                // Reversed lists and right-to-left horizontal lists measure from the item's far edge.
                val itemSpanPx = if ((state.listState.layoutInfo.info as LazyListLayoutInfo).reverseLayout ||
                    (state.layoutDirection == LayoutDirection.Rtl && state.orientation == Orientation.Horizontal)
                ) {
                    // The pointer's place inside the item is measured from the far edge here and
                    // from the near edge otherwise.
                    itemBottomRight - state.pointerOffset
                } else {
                    itemTopLeft + state.pointerOffset
                }
                // Before-content padding is added on the main axis so the position matches the
                // viewport's coordinates.
                val updatedItemSpanPx = itemSpanPx + IntOffset.fromMainAxis(
                    state.orientation,
                    (state.listState.layoutInfo.info as LazyListLayoutInfo).beforeContentPadding
                ).toOffset()
                // Distances to each viewport edge, clamped so a point beyond the edge counts as 0.
                val startItemBuffer =
                    (updatedItemSpanPx.mainAxis(state.orientation) - viewport.start).coerceAtLeast(0f)
                val endItemBuffer =
                    (viewport.end - updatedItemSpanPx.mainAxis(state.orientation)).coerceAtLeast(0f)
                val scrollThreshold = state.scrollThreshold
                val autoscrollHandler = state.scroller
                val startEligible = startItemBuffer < scrollThreshold
                // When both edges are within the threshold, scrolling backward wins.
                val endEligible = !startEligible && endItemBuffer < scrollThreshold

                val triggeredAutoscroll: Boolean
                if (startEligible) {
                    // Example: threshold 100 and buffer 0 gives 1 - 100/200 = 0.5, so speed 5,
                    // while buffer 50 gives 0.25, so 2.5. The speed fades to 0 as the buffer nears
                    // the threshold.
                    val proximity = 1f - (
                        ((startItemBuffer + scrollThreshold) / (scrollThreshold * 2))
                            .coerceIn(0f, 1f)
                    )
                    triggeredAutoscroll = autoscrollHandler.start(
                        ScrollDirection.BACKWARD,
                        proximity * 10,
                        ScrollLimit(state, 0),
                        ScrollBackwardTask(state)
                    )
                } else if (endEligible) {
                    val proximity = 1f - (
                        ((endItemBuffer + scrollThreshold) / (scrollThreshold * 2))
                            .coerceIn(0f, 1f)
                    )
                    triggeredAutoscroll = autoscrollHandler.start(
                        ScrollDirection.FORWARD,
                        proximity * 10,
                        ScrollLimit(state, 1),
                        ScrollForwardTask(state)
                    )
                } else {
                    triggeredAutoscroll = false
                    // Neither edge is close enough, so any running autoscroll is asked to stop.
                    autoscrollHandler.scope.launch(block = StopScrollTask(autoscrollHandler))
                }

                val mutex = state.moveMutex
                // If a move already holds the lock, this frame skips the target search instead of
                // waiting.
                if (mutex.tryLock()) {
                    val autoscrollJob = autoscrollHandler.job
                    // A new target is looked for only when no autoscroll is running or was just
                    // started.
                    if ((autoscrollJob == null || !autoscrollJob.isActive) && !triggeredAutoscroll) {
                        val itemBounds = Rect(itemTopLeft, itemBottomRight)
                        val newTargetKey = state.findTarget(
                            itemBounds,
                            state.listState.layoutInfo.visibleItems,
                            predicate = DispatchLambda(gridItem, 5)
                        )
                        if (newTargetKey != null) {
                            state.scope.launch(block = MoveItemTask(state, gridItem, newTargetKey))
                        }
                    }
                    mutex.unlock()
                }
                return Unit
            }
        }
        return Unit
    }
}
