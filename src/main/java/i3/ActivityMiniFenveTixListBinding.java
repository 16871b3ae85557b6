package i3;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the mini dive list screen (layout activity_mini_dive_log_list): the tabs and their pager. The activity finds the views and builds this holder; variant numbers which of the layouts of this shape built it.
 */
public final class ActivityMiniFenveTixListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager miniDiveLogsViewPager;

    public final int variant;

    public ActivityMiniFenveTixListBinding(@NonNull FrameLayout rootView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager miniDiveLogsViewPager,
            int variant) {
        this.rootView = rootView;
        this.variant = variant;
        this.tabLayout = tabLayout;
        this.miniDiveLogsViewPager = miniDiveLogsViewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
