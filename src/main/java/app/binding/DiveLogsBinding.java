package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the dive logs screen (layout dive_logs): the tabs, the app bar with its add and filter buttons, and the pager of the list and map tabs. The fragment finds the views and builds this holder.
 */
public final class DiveLogsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageButton addButton;

    @NonNull
    public final AppCompatImageButton filterButton;

    @NonNull
    public final ViewPager pager;

    public DiveLogsBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tabs,
            @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageButton addButton,
            @NonNull AppCompatImageButton filterButton,
            @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.appBar = appBar;
        this.addButton = addButton;
        this.filterButton = filterButton;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
