package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/dev_video_metadata_fragment.xml, as the view-binding generator writes it. */
public final class DevVideoMetadataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final Button fetchButton;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final EditText videoUrlInput;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Button actionButton;

    public DevVideoMetadataBinding(@NonNull LinearLayout rootView, @NonNull TextView resultText, @NonNull Button fetchButton, @NonNull ImageView thumbnail, @NonNull EditText videoUrlInput, @NonNull TextView statusText, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.resultText = resultText;
        this.fetchButton = fetchButton;
        this.thumbnail = thumbnail;
        this.videoUrlInput = videoUrlInput;
        this.statusText = statusText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevVideoMetadataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevVideoMetadataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dev_video_metadata_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevVideoMetadataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dev_video_result;
            TextView resultText = ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.dev_video_fetch;
            Button fetchButton = ViewBindings.findChildViewById(rootView, id);
            if (fetchButton == null) {
                break missingId;
            }

            id = R.id.dev_video_thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.dev_video_input;
            EditText videoUrlInput = ViewBindings.findChildViewById(rootView, id);
            if (videoUrlInput == null) {
                break missingId;
            }

            id = R.id.dev_video_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.dev_video_action;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new DevVideoMetadataBinding((LinearLayout) rootView, resultText, fetchButton, thumbnail, videoUrlInput, statusText, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
