/*
 * One click listener serves two views, with mode picking the action: mode 0 toggles an
 * ExpandableRowView, and any other mode clears a SearchField's text.
 */
package com.garmin.android.apps.dive.ui.common;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ClickHandler implements View.OnClickListener {
    public final ConstraintLayout layout;
    /**
     * The held layout must be the type the mode expects, or the cast in onClick throws
     * ClassCastException.
     */
    public final int mode;

    public ClickHandler(ConstraintLayout constraintLayout, int i) {
        this.mode = i;
        this.layout = constraintLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ExpandableRowView.toggleExpanded((ExpandableRowView) this.layout);
                return;
            default:
                ConstraintLayout constraintLayout = this.layout;
                int stable = SearchField.$stable;
                ((SearchField) constraintLayout).clearText();
                return;
        }
    }
}
