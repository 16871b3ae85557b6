package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow;

/**
 * Views of the dive log privacy screen (layout activity_edit_dive_log_privacy): one row for each privacy choice in a scroll view. The activity finds the views and builds this holder; the root scroll view fills two slots, and variant numbers which of the layouts of this shape built it.
 */
public final class ActivityEditDiveLogPrivacyBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageTitleSubtitleImageRow editPrivacyGroups;

    @NonNull
    public final ImageTitleSubtitleImageRow editPrivacyMyConnections;

    @NonNull
    public final ImageTitleSubtitleImageRow editPrivacyOnlyMe;

    @NonNull
    public final ImageTitleSubtitleImageRow editPrivacyPublic;

    @NonNull
    public final NestedScrollView editPrivacyScrollView;

    public final int variant;

    public ActivityEditDiveLogPrivacyBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageTitleSubtitleImageRow editPrivacyGroups,
            @NonNull ImageTitleSubtitleImageRow editPrivacyMyConnections,
            @NonNull ImageTitleSubtitleImageRow editPrivacyOnlyMe,
            @NonNull ImageTitleSubtitleImageRow editPrivacyPublic,
            @NonNull NestedScrollView editPrivacyScrollView,
            int variant) {
        this.rootView = rootView;
        this.variant = variant;
        this.editPrivacyGroups = editPrivacyGroups;
        this.editPrivacyMyConnections = editPrivacyMyConnections;
        this.editPrivacyOnlyMe = editPrivacyOnlyMe;
        this.editPrivacyPublic = editPrivacyPublic;
        this.editPrivacyScrollView = editPrivacyScrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
