/*
 * Click handler bound to one list position. The kind chosen at construction picks one of two
 * selection flows. Kind 0 toggles selection on a view holder and redraws that row. Other kinds
 * select the row in a device adapter, show or hide the row's state icon to match, and then notify
 * the adapter's listener.
 */
package app.sessionhistory;

import android.view.View;
import android.widget.ImageView;

import app.clicks.GenericViewHolder;
import app.gear.list.GearSummaryView;
import app.gear2.DeviceInfoAdapter;
import app.ui.selection.SelectionBase;
import views.ViewVisibility;

/**
 * kind decides the field types. 0 expects a GenericViewHolder owner and a SessionHistoryAdapter callback.
 * Any other value expects a DeviceInfoAdapter owner and a GenericViewHolder whose binding is a
 * GearSummaryView. A mismatch throws ClassCastException on click.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Fixed at construction, so the listener has to be rebuilt when its row moves to another
     * index.
     */
    public final int position;
    public final Object adapterOrCallback;

    public PositionClickListener(Object owner, int position, Object adapterOrCallback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.adapterOrCallback = adapterOrCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GenericViewHolder genericViewHolder = (GenericViewHolder) this.owner;
                int clickedPosition = this.position;
                genericViewHolder.toggleSelection(clickedPosition);
                ((SessionHistoryAdapter) this.adapterOrCallback).notifyItemChanged(clickedPosition);
                return;
            default:
                DeviceInfoAdapter deviceInfoAdapter = (DeviceInfoAdapter) this.owner;
                SelectionBase selectionBase = deviceInfoAdapter.selection;
                int selectedPosition = this.position;
                selectionBase.select(selectedPosition);
                GearSummaryView gearSummaryView = (GearSummaryView) ((GenericViewHolder) this.adapterOrCallback).binding;
                // The set is read after select, so the icon follows whatever state select left,
                // whether it added the position or kept it.
                boolean contains = deviceInfoAdapter.selection.selectedPositions.contains(selectedPosition);
                ViewVisibility.setVisible((ImageView) gearSummaryView.binding.state, contains);
                // The listener runs last, after both the selection and the icon are updated.
                deviceInfoAdapter.onSelectionChanged.invoke();
                return;
        }
    }
}
