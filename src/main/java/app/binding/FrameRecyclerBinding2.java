/*
 * Pairs a FrameLayout root with one RecyclerView and records a variant number. getRoot ignores
 * that number, because both of its branches return the same root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding2 implements ViewBinding {
    // Identifies the layout this binding wraps.
    public final int variant;
    public final FrameLayout rootView;
    public final RecyclerView listView;

    public FrameRecyclerBinding2(FrameLayout rootView, RecyclerView listView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        // Any variant value, including numbers other than 0, returns rootView.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

}
