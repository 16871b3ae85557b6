/*
 * Callbacks reporting a list item moved between positions or dropped.
 */
package reorderable;

import app.ui.actionbar.ActionType;

public interface ReorderListener {
    void onItemDropped(int position, ActionType actionType, boolean state);

    void onItemMoved(int fromPosition, int toPosition);
}
