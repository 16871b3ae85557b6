/*
 * Holds a FrameLayout root, a RecyclerView and a SwipeRefreshLayout, all passed to the
 * constructor, and getRoot returns the frame. No lookup or inflation happens here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameSwipeRecyclerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Arguments follow the order root, list, refresh layout. Each has a distinct type, so a
     * swapped pair fails to compile.
     */
    public FrameSwipeRecyclerBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
