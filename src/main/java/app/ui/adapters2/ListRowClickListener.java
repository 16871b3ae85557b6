/*
 * Click listener for a draggable list row, where kind picks the action taken on each click.
 */
package app.ui.adapters2;

import android.view.View;
import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem;
import com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates.ListRowState;

public final class ListRowClickListener implements View.OnClickListener {
    public final int kind;
    public final DraggableListRowDelegate owner;
    public final DraggableListRowModel row;

    /**
     * The row itself is kept, so its reply and state are read at click time, and later changes to
     * them reach the next click.
     */
    public ListRowClickListener(DraggableListRowDelegate instance, DraggableListRowModel item, int kind) {
        this.kind = kind;
        this.owner = instance;
        this.row = item;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 both pass the reply and state to iconProvider; any other kind passes only
        // the reply to dragHelper.
        switch (kind) {
        case 0: {
            ListRowState payload = row.getState();
            TextReplyItem state = row.getReply();
            owner.iconProvider.invoke(state, payload);
            break;
        }
        case 1: {
            ListRowState payload = row.getState();
            TextReplyItem state = row.getReply();
            owner.iconProvider.invoke(state, payload);
            break;
        }
        default:
            TextReplyItem state = row.getReply();
            owner.dragHelper.invoke(state);
            break;
        }
    }
}
