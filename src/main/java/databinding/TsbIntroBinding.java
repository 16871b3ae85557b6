package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_tsb_intro.xml (the buoy introduction). The screen looks the
 * views up itself and hands them to the constructor.
 */
public final class TsbIntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView benefitsItem;

    @NonNull
    public final TextView bodyItem;

    @NonNull
    public final TextView contentItem;

    @NonNull
    public final Button tsbIntroNextButton;

    @NonNull
    public final TextView detailsItem;

    @NonNull
    public final ScrollView tsbIntroScrollView;

    @NonNull
    public final TextView mightHappenItem;

    public TsbIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView benefitsItem,
            @NonNull TextView bodyItem, @NonNull TextView contentItem, @NonNull Button tsbIntroNextButton,
            @NonNull TextView detailsItem, @NonNull ScrollView tsbIntroScrollView,
            @NonNull TextView mightHappenItem) {
        this.rootView = rootView;
        this.benefitsItem = benefitsItem;
        this.bodyItem = bodyItem;
        this.contentItem = contentItem;
        this.tsbIntroNextButton = tsbIntroNextButton;
        this.detailsItem = detailsItem;
        this.tsbIntroScrollView = tsbIntroScrollView;
        this.mightHappenItem = mightHappenItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
