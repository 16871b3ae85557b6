package app.mobile.dive.client.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Views of a loading placeholder in the dive log list (layout view_dive_log_list_item_placeholder): the shimmering root, an image and three text lines. The adapter finds the views and builds this holder; the root fills two slots.
 */
public final class ViewFenveTixListItemPlaceholderBinding implements ViewBinding {

    @NonNull
    public final ShimmerLayout rootView;

    @NonNull
    public final ImageView logItemPlaceholderImage;

    @NonNull
    public final TextView logItemPlaceholderLowerDesc;

    @NonNull
    public final ShimmerLayout shimmerLayout;

    @NonNull
    public final TextView logItemPlaceholderTitle;

    @NonNull
    public final TextView logItemPlaceholderUpperDesc;

    public ViewFenveTixListItemPlaceholderBinding(@NonNull ShimmerLayout rootView,
            @NonNull ImageView logItemPlaceholderImage,
            @NonNull TextView logItemPlaceholderLowerDesc,
            @NonNull ShimmerLayout shimmerLayout,
            @NonNull TextView logItemPlaceholderTitle,
            @NonNull TextView logItemPlaceholderUpperDesc) {
        this.rootView = rootView;
        this.logItemPlaceholderImage = logItemPlaceholderImage;
        this.logItemPlaceholderLowerDesc = logItemPlaceholderLowerDesc;
        this.shimmerLayout = shimmerLayout;
        this.logItemPlaceholderTitle = logItemPlaceholderTitle;
        this.logItemPlaceholderUpperDesc = logItemPlaceholderUpperDesc;
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return rootView;
    }
}
