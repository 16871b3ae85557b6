/*
 * Lists the reorder moves to offer for an item: Up when index is greater than index2, and Down
 * when index is before the list's last position.
 */
package app.chips

import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection

object ReorderMoveHelper {
    @JvmStatic
    fun computeMoveDirections(list: List<*>, index: kotlin.Int, index2: kotlin.Int): List<ADAReorderMoveDirection> {
        return buildList {
            // Example: a list of 3, index 2, index2 0 gives [Up], because 2 is the last index; on
            // an empty list lastIndex is -1, so Down is never added.
            if (index > index2) {
                add(ADAReorderMoveDirection.Up)
            }
            // Moving down is possible unless the item is already last.
            if (index < list.lastIndex) {
                add(ADAReorderMoveDirection.Down)
            }
        }
    }
}
