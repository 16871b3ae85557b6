package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/**
 * Views of the dive log detail screen (layout activity_dive_log): the list of its sections. The activity finds the views and builds this holder; variant numbers which of the layouts of this shape built it.
 */
public final class ActivityWhatIDiveBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView fenveTixRecyclerView;

    public final int variant;

    public ActivityWhatIDiveBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView fenveTixRecyclerView,
            int variant) {
        this.rootView = rootView;
        this.variant = variant;
        this.fenveTixRecyclerView = fenveTixRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds layout activity_what_i_dive, whose one view is the list what_i_did_layout. */
    @NonNull
    public static ActivityWhatIDiveBinding bind(@NonNull View rootView) {
        int id = R.id.what_i_did_layout;
        RecyclerView whatIDidLayout = ViewBindings.findChildViewById(rootView, id);
        if (whatIDidLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityWhatIDiveBinding((LinearLayout) rootView, whatIDidLayout, 0);
    }
}
