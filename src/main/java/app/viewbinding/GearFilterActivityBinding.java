package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow;

/**
 * View binding of layout/activity_gear_filter.xml (filtering the gear list).
 */
public final class GearFilterActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView divesSortRecyclerView;

    @NonNull
    public final Button finishButton;

    @NonNull
    public final ToggleButtonRow gearType;

    @NonNull
    public final RecyclerView gearTypeRecyclerView;

    private GearFilterActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView divesSortRecyclerView,
            @NonNull Button finishButton, @NonNull ToggleButtonRow gearType, @NonNull RecyclerView gearTypeRecyclerView) {
        this.rootView = rootView;
        this.divesSortRecyclerView = divesSortRecyclerView;
        this.finishButton = finishButton;
        this.gearType = gearType;
        this.gearTypeRecyclerView = gearTypeRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GearFilterActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dives_sort_recycler_view;
            RecyclerView divesSortRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (divesSortRecyclerView == null) {
                break missingId;
            }

            id = R.id.finish_button;
            Button finishButton = ViewBindings.findChildViewById(rootView, id);
            if (finishButton == null) {
                break missingId;
            }

            id = R.id.gear_type;
            ToggleButtonRow gearType = ViewBindings.findChildViewById(rootView, id);
            if (gearType == null) {
                break missingId;
            }

            id = R.id.gear_type_recycler_view;
            RecyclerView gearTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (gearTypeRecyclerView == null) {
                break missingId;
            }

            return new GearFilterActivityBinding((LinearLayout) rootView, divesSortRecyclerView, finishButton,
                    gearType, gearTypeRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
