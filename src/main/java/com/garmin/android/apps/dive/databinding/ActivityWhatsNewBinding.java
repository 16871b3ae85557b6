package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/activity_whats_new.xml, as the view-binding generator writes it. */
public final class ActivityWhatsNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addGearButton;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final Button maybeLaterButton;

    @NonNull
    public final TextView whatsNewText1;

    @NonNull
    public final TextView whatsNewText2;

    @NonNull
    public final TextView whatsNewText3;

    @NonNull
    public final TextView whatsNewText4;

    @NonNull
    public final TextView whatsNewText5;

    public ActivityWhatsNewBinding(@NonNull LinearLayout rootView, @NonNull Button addGearButton, @NonNull ImageView backgroundImage, @NonNull ImageButton closeButton, @NonNull Button maybeLaterButton, @NonNull TextView whatsNewText1, @NonNull TextView whatsNewText2, @NonNull TextView whatsNewText3, @NonNull TextView whatsNewText4, @NonNull TextView whatsNewText5) {
        this.rootView = rootView;
        this.addGearButton = addGearButton;
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
        this.maybeLaterButton = maybeLaterButton;
        this.whatsNewText1 = whatsNewText1;
        this.whatsNewText2 = whatsNewText2;
        this.whatsNewText3 = whatsNewText3;
        this.whatsNewText4 = whatsNewText4;
        this.whatsNewText5 = whatsNewText5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.add_gear_button;
            Button addGearButton = ViewBindings.findChildViewById(rootView, id);
            if (addGearButton == null) {
                break missingId;
            }

            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.maybe_later_button;
            Button maybeLaterButton = ViewBindings.findChildViewById(rootView, id);
            if (maybeLaterButton == null) {
                break missingId;
            }

            id = R.id.whats_new_text_1;
            TextView whatsNewText1 = ViewBindings.findChildViewById(rootView, id);
            if (whatsNewText1 == null) {
                break missingId;
            }

            id = R.id.whats_new_text_2;
            TextView whatsNewText2 = ViewBindings.findChildViewById(rootView, id);
            if (whatsNewText2 == null) {
                break missingId;
            }

            id = R.id.whats_new_text_3;
            TextView whatsNewText3 = ViewBindings.findChildViewById(rootView, id);
            if (whatsNewText3 == null) {
                break missingId;
            }

            id = R.id.whats_new_text_4;
            TextView whatsNewText4 = ViewBindings.findChildViewById(rootView, id);
            if (whatsNewText4 == null) {
                break missingId;
            }

            id = R.id.whats_new_text_5;
            TextView whatsNewText5 = ViewBindings.findChildViewById(rootView, id);
            if (whatsNewText5 == null) {
                break missingId;
            }

            return new ActivityWhatsNewBinding((LinearLayout) rootView, addGearButton, backgroundImage, closeButton, maybeLaterButton, whatsNewText1, whatsNewText2, whatsNewText3, whatsNewText4, whatsNewText5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

