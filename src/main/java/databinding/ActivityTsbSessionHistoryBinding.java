package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar;

/** View binding of layout/activity_tsb_session_history.xml, as the view-binding generator writes it. */
public final class ActivityTsbSessionHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TsbBottomNavBar sessionHistoryBottomNavBar;

    @NonNull
    public final ConstraintLayout selectionBar;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityTsbSessionHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TsbBottomNavBar sessionHistoryBottomNavBar, @NonNull ConstraintLayout selectionBar,
            @NonNull Button button, @NonNull TextView titleView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.sessionHistoryBottomNavBar = sessionHistoryBottomNavBar;
        this.selectionBar = selectionBar;
        this.button = button;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTsbSessionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTsbSessionHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tsb_session_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTsbSessionHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.session_history_bottom_nav_bar;
            TsbBottomNavBar sessionHistoryBottomNavBar = ViewBindings.findChildViewById(rootView, id);
            if (sessionHistoryBottomNavBar == null) {
                break missingId;
            }

            id = R.id.session_history_selection_bar;
            ConstraintLayout selectionBar = ViewBindings.findChildViewById(rootView, id);
            if (selectionBar == null) {
                break missingId;
            }

            id = R.id.session_history_selection_button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.session_history_selection_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tsb_session_history_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivityTsbSessionHistoryBinding((ConstraintLayout) rootView, sessionHistoryBottomNavBar,
                    selectionBar, button, titleView, recyclerView);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
