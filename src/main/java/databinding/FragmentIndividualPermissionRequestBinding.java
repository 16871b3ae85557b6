package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/fragment_individual_permission_request.xml, as the view-binding generator writes it. */
public final class FragmentIndividualPermissionRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView toolbar;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Button allowButton;

    @NonNull
    public final Button denyButton;

    private FragmentIndividualPermissionRequestBinding(@NonNull LinearLayout rootView, @NonNull TextView toolbar,
            @NonNull ImageView iconImage, @NonNull TextView descriptionText, @NonNull Button allowButton,
            @NonNull Button denyButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.allowButton = allowButton;
        this.denyButton = denyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIndividualPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIndividualPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_individual_permission_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIndividualPermissionRequestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.individual_permission_toolbar;
            TextView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.individual_permission_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.individual_permission_description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.individual_permission_allow_button;
            Button allowButton = ViewBindings.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }
            id = R.id.individual_permission_deny_button;
            Button denyButton = ViewBindings.findChildViewById(rootView, id);
            if (denyButton == null) {
                break missingId;
            }
            return new FragmentIndividualPermissionRequestBinding((LinearLayout) rootView, toolbar, iconImage,
                    descriptionText, allowButton, denyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
