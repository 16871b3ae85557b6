package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the dive log editor (layout activity_edit_dive_log): the list of editable rows. The activity finds the views and builds this holder; variant numbers which of the layouts of this shape built it.
 */
public final class ActivityEditDiveLogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView editFenveTixRecyclerView;

    public final int variant;

    public ActivityEditDiveLogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView editFenveTixRecyclerView,
            int variant) {
        this.rootView = rootView;
        this.variant = variant;
        this.editFenveTixRecyclerView = editFenveTixRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
