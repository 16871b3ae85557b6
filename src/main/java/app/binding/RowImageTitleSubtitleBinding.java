package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding of layout/row_image_title_subtitle.xml, as the view-binding generator writes it. */
public final class RowImageTitleSubtitleBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageTitleSubtitleRowIcon;

    @NonNull
    public final LinearProgressIndicator imageTitleSubtitleProgressBar;

    @NonNull
    public final TextView imageTitleSubtitleRowTitle;

    @NonNull
    public final TextView imageTitleSubtitleRowSubtitle;

    public RowImageTitleSubtitleBinding(@NonNull View rootView, @NonNull ImageView imageTitleSubtitleRowIcon, @NonNull LinearProgressIndicator imageTitleSubtitleProgressBar, @NonNull TextView imageTitleSubtitleRowTitle, @NonNull TextView imageTitleSubtitleRowSubtitle) {
        this.rootView = rootView;
        this.imageTitleSubtitleRowIcon = imageTitleSubtitleRowIcon;
        this.imageTitleSubtitleProgressBar = imageTitleSubtitleProgressBar;
        this.imageTitleSubtitleRowTitle = imageTitleSubtitleRowTitle;
        this.imageTitleSubtitleRowSubtitle = imageTitleSubtitleRowSubtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RowImageTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.row_image_title_subtitle, parent);
        return bind(parent);
    }

    @NonNull
    public static RowImageTitleSubtitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_title_subtitle_row_icon;
            ImageView imageTitleSubtitleRowIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleSubtitleRowIcon == null) {
                break missingId;
            }

            id = R.id.image_title_subtitle_progress_bar;
            LinearProgressIndicator imageTitleSubtitleProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleSubtitleProgressBar == null) {
                break missingId;
            }

            id = R.id.image_title_subtitle_row_title;
            TextView imageTitleSubtitleRowTitle = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleSubtitleRowTitle == null) {
                break missingId;
            }

            id = R.id.image_title_subtitle_row_subtitle;
            TextView imageTitleSubtitleRowSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleSubtitleRowSubtitle == null) {
                break missingId;
            }

            return new RowImageTitleSubtitleBinding(rootView, imageTitleSubtitleRowIcon, imageTitleSubtitleProgressBar, imageTitleSubtitleRowTitle, imageTitleSubtitleRowSubtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

