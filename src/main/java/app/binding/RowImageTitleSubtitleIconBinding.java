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
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView;

/** View binding of layout/row_image_title_subtitle_icon.xml, as the view-binding generator writes it. */
public final class RowImageTitleSubtitleIconBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageTitleSubtitleImageRowIcon;

    @NonNull
    public final TextView imageTitleSubtitleImageRowTitle;

    @NonNull
    public final TextView imageTitleSubtitleImageRowSubtitle;

    @NonNull
    public final StyledTextView imageTitleSubtitleImageRowStyledText;

    @NonNull
    public final ImageView imageTitleSubtitleImageRowRightIcon;

    public RowImageTitleSubtitleIconBinding(@NonNull View rootView, @NonNull ImageView imageTitleSubtitleImageRowIcon, @NonNull TextView imageTitleSubtitleImageRowTitle, @NonNull TextView imageTitleSubtitleImageRowSubtitle, @NonNull StyledTextView imageTitleSubtitleImageRowStyledText, @NonNull ImageView imageTitleSubtitleImageRowRightIcon) {
        this.rootView = rootView;
        this.imageTitleSubtitleImageRowIcon = imageTitleSubtitleImageRowIcon;
        this.imageTitleSubtitleImageRowTitle = imageTitleSubtitleImageRowTitle;
        this.imageTitleSubtitleImageRowSubtitle = imageTitleSubtitleImageRowSubtitle;
        this.imageTitleSubtitleImageRowStyledText = imageTitleSubtitleImageRowStyledText;
        this.imageTitleSubtitleImageRowRightIcon = imageTitleSubtitleImageRowRightIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RowImageTitleSubtitleIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.row_image_title_subtitle_icon, parent);
        return bind(parent);
    }

    @NonNull
    public static RowImageTitleSubtitleIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_title_subtitle_image_row_icon;
            ImageView imageTitleSubtitleImageRowIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleSubtitleImageRowIcon == null) {
                break missingId;
            }

            id = R.id.image_title_subtitle_image_row_title;
            TextView imageTitleSubtitleImageRowTitle = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleSubtitleImageRowTitle == null) {
                break missingId;
            }

            id = R.id.image_title_subtitle_image_row_subtitle;
            TextView imageTitleSubtitleImageRowSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleSubtitleImageRowSubtitle == null) {
                break missingId;
            }

            id = R.id.image_title_subtitle_image_row_styled_text;
            StyledTextView imageTitleSubtitleImageRowStyledText = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleSubtitleImageRowStyledText == null) {
                break missingId;
            }

            id = R.id.image_title_subtitle_image_row_right_icon;
            ImageView imageTitleSubtitleImageRowRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleSubtitleImageRowRightIcon == null) {
                break missingId;
            }

            return new RowImageTitleSubtitleIconBinding(rootView, imageTitleSubtitleImageRowIcon, imageTitleSubtitleImageRowTitle, imageTitleSubtitleImageRowSubtitle, imageTitleSubtitleImageRowStyledText, imageTitleSubtitleImageRowRightIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

