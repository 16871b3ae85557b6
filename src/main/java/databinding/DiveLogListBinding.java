package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.garmin.android.apps.dive.ui.common.SearchField;
import com.garmin.android.apps.dive.ui.common.paging.observable.PagingRecycler;

/**
 * Views of the dive log list tab (layout dive_log_list): the paging list, the search field, the coordinator layout and the pull-to-refresh wrapper. The fragment finds the views and builds this holder.
 */
public final class DiveLogListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PagingRecycler recycler;

    @NonNull
    public final SearchField searchField;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public DiveLogListBinding(@NonNull ConstraintLayout rootView,
            @NonNull PagingRecycler recycler,
            @NonNull SearchField searchField,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.searchField = searchField;
        this.coordinatorLayout = coordinatorLayout;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
