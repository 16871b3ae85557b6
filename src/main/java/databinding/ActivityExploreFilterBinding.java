package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_explore_filter.xml (the Explore filter screen). The screen looks
 * its views up itself and hands them to the constructor, with the layout's kind number.
 */
public final class ActivityExploreFilterBinding implements ViewBinding {
    public final int kind;

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RecyclerView filterDepthList;

    @NonNull
    public final TextView noDepthsTextView;

    @NonNull
    public final RecyclerView exploreFilterRatingLayout;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final RecyclerView filterSiteTagsList;

    public ActivityExploreFilterBinding(@NonNull ScrollView rootView, @NonNull RecyclerView filterDepthList,
            @NonNull TextView noDepthsTextView, @NonNull RecyclerView exploreFilterRatingLayout,
            @NonNull Button applyButton, @NonNull RecyclerView filterSiteTagsList, int kind) {
        this.rootView = rootView;
        this.filterDepthList = filterDepthList;
        this.noDepthsTextView = noDepthsTextView;
        this.exploreFilterRatingLayout = exploreFilterRatingLayout;
        this.applyButton = applyButton;
        this.filterSiteTagsList = filterSiteTagsList;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
