/*
 * Holds a ConstraintLayout root and one RecyclerView for a layout chosen by a variant number the
 * caller passes in. getRoot returns the same root whatever the variant is, so the number only
 * records which layout was bound.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding2 implements ViewBinding {
    // Identifies the layout this binding wraps.
    public final int variant;
    public final ConstraintLayout rootView;
    public final RecyclerView listView;

    /**
     * All three values are stored as given. No range check is made on variant, so any number,
     * negative ones included, is accepted and reaches getRoot's default branch.
     */
    public ConstraintRecyclerBinding2(ConstraintLayout rootView, RecyclerView listView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            case 2:
                return rootView;
            case 3:
                return rootView;
            case 4:
                return rootView;
            default:
                return rootView;
        }
    }

}
