package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/**
 * View binding of layout/fragment_associated_gear.xml (the gear linked to a dive).
 */
public final class AssociatedGearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView button;

    @NonNull
    public final ComposeView emptyView;

    @NonNull
    public final FrameLayout gearListFragment;

    private AssociatedGearBinding(@NonNull LinearLayout rootView, @NonNull ComposeView button,
            @NonNull ComposeView emptyView, @NonNull FrameLayout gearListFragment) {
        this.rootView = rootView;
        this.button = button;
        this.emptyView = emptyView;
        this.gearListFragment = gearListFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssociatedGearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssociatedGearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_associated_gear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssociatedGearBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.associated_gear_button;
            ComposeView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.associated_gear_empty_view;
            ComposeView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.gear_list_fragment;
            FrameLayout gearListFragment = ViewBindings.findChildViewById(rootView, id);
            if (gearListFragment == null) {
                break missingId;
            }

            return new AssociatedGearBinding((LinearLayout) rootView, button, emptyView, gearListFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
