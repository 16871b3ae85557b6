/*
 * Click listener that switches a SortHeaderView's sort mode for one table column, chosen by
 * sortKind: 0 for diver, 1 for pressure, any other value for depth.
 */
package app.dive.tsbstats;

import android.view.View;

import com.garmin.android.apps.dive.ui.tsb.stats.TableSortMode;

public final class TableSortClickListener implements View.OnClickListener {
    public final int sortKind;
    public final SortHeaderView header;

    public TableSortClickListener(SortHeaderView header, int sortKind) {
        this.sortKind = sortKind;
        this.header = header;
    }

    // Toggles the tapped column between ascending and descending order.
    @Override
    public final void onClick(View view) {
        SortHeaderView header;
        // Only the column's own ascending mode turns into descending. Any other current mode,
        // including another column's mode, becomes ascending, so the first tap on a new column
        // always sorts it ascending.
        switch(this.sortKind) {
            case 0:
                header = this.header;
                header.setSortMode(header.getSortMode() == TableSortMode.DiverAscending ?
                        TableSortMode.DiverDescending
                        : TableSortMode.DiverAscending);
                break;
            case 1:
                header = this.header;
                header.setSortMode(header.getSortMode() == TableSortMode.PressureAscending ?
                        TableSortMode.PressureDescending
                        : TableSortMode.PressureAscending);
                break;
            default:
                header = this.header;
                header.setSortMode(header.getSortMode() == TableSortMode.DepthAscending ?
                        TableSortMode.DepthDescending
                        : TableSortMode.DepthAscending);
        }
    }
}
