package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.ui.ProgressCircleView;

/** View binding of layout/image_track_view.xml, as the view-binding generator writes it. */
public final class ImageTrackViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageTrackAlert;

    @NonNull
    public final ImageView imageTrackImage;

    @NonNull
    public final View imageTrackOverlay;

    @NonNull
    public final ProgressCircleView imageTrackProgress;

    public ImageTrackViewBinding(@NonNull View rootView, @NonNull ImageView imageTrackAlert, @NonNull ImageView imageTrackImage, @NonNull View imageTrackOverlay, @NonNull ProgressCircleView imageTrackProgress) {
        this.rootView = rootView;
        this.imageTrackAlert = imageTrackAlert;
        this.imageTrackImage = imageTrackImage;
        this.imageTrackOverlay = imageTrackOverlay;
        this.imageTrackProgress = imageTrackProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTrackViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.image_track_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ImageTrackViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_track_alert;
            ImageView imageTrackAlert = ViewBindings.findChildViewById(rootView, id);
            if (imageTrackAlert == null) {
                break missingId;
            }

            id = R.id.image_track_image;
            ImageView imageTrackImage = ViewBindings.findChildViewById(rootView, id);
            if (imageTrackImage == null) {
                break missingId;
            }

            id = R.id.image_track_overlay;
            View imageTrackOverlay = ViewBindings.findChildViewById(rootView, id);
            if (imageTrackOverlay == null) {
                break missingId;
            }

            id = R.id.image_track_progress;
            ProgressCircleView imageTrackProgress = ViewBindings.findChildViewById(rootView, id);
            if (imageTrackProgress == null) {
                break missingId;
            }

            return new ImageTrackViewBinding(rootView, imageTrackAlert, imageTrackImage, imageTrackOverlay, imageTrackProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

