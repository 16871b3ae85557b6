package app.binding;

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

/** View binding of layout/bic_smart_notifications_request.xml, as the view-binding generator writes it. */
public final class BicSmartNotificationsRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleTxt;

    @NonNull
    public final Button firstBtn;

    @NonNull
    public final Button secondBtn;

    public BicSmartNotificationsRequestBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleTxt, @NonNull Button firstBtn, @NonNull Button secondBtn) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleTxt = titleTxt;
        this.firstBtn = firstBtn;
        this.secondBtn = secondBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BicSmartNotificationsRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BicSmartNotificationsRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bic_smart_notifications_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BicSmartNotificationsRequestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title_txt;
            TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            id = R.id.first_btn;
            Button firstBtn = ViewBindings.findChildViewById(rootView, id);
            if (firstBtn == null) {
                break missingId;
            }

            id = R.id.second_btn;
            Button secondBtn = ViewBindings.findChildViewById(rootView, id);
            if (secondBtn == null) {
                break missingId;
            }

            return new BicSmartNotificationsRequestBinding((LinearLayout) rootView, imageView, titleTxt, firstBtn, secondBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
