package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garmin.android.apps.dive.R;

/**
 * View binding of the explore_search layout (the search sheet's photo gallery).
 */
public final class ExploreSearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button addPhotoButton;

    @NonNull
    public final ImageView addPhotoIcon;

    @NonNull
    public final Button addVideoButton;

    @NonNull
    public final ImageView addVideoIcon;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final TextView emptyDisclaimer;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final TextView galleryDisclaimer;

    @NonNull
    public final Group group;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final LottieAnimationView progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private ExploreSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPhotoButton,
            @NonNull ImageView addPhotoIcon, @NonNull Button addVideoButton,
            @NonNull ImageView addVideoIcon, @NonNull ComposeView composeView,
            @NonNull Group contentGroup, @NonNull TextView emptyDisclaimer,
            @NonNull TextView emptyTitle, @NonNull TextView galleryDisclaimer, @NonNull Group group,
            @NonNull ProgressBar loadingProgress, @NonNull LottieAnimationView progress,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.addPhotoButton = addPhotoButton;
        this.addPhotoIcon = addPhotoIcon;
        this.addVideoButton = addVideoButton;
        this.addVideoIcon = addVideoIcon;
        this.composeView = composeView;
        this.contentGroup = contentGroup;
        this.emptyDisclaimer = emptyDisclaimer;
        this.emptyTitle = emptyTitle;
        this.galleryDisclaimer = galleryDisclaimer;
        this.group = group;
        this.loadingProgress = loadingProgress;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExploreSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExploreSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.explore_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExploreSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.add_photo_button;
            Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (addPhotoButton == null) break missingId;
            id = R.id.add_photo_icon;
            ImageView addPhotoIcon = ViewBindings.findChildViewById(rootView, id);
            if (addPhotoIcon == null) break missingId;
            id = R.id.add_video_button;
            Button addVideoButton = ViewBindings.findChildViewById(rootView, id);
            if (addVideoButton == null) break missingId;
            id = R.id.add_video_icon;
            ImageView addVideoIcon = ViewBindings.findChildViewById(rootView, id);
            if (addVideoIcon == null) break missingId;
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) break missingId;
            id = R.id.content_group;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) break missingId;
            id = R.id.empty_disclaimer;
            TextView emptyDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (emptyDisclaimer == null) break missingId;
            id = R.id.empty_title;
            TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) break missingId;
            id = R.id.gallery_disclaimer;
            TextView galleryDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (galleryDisclaimer == null) break missingId;
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) break missingId;
            id = R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) break missingId;
            id = R.id.progress;
            LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            return new ExploreSearchBinding((ConstraintLayout) rootView, addPhotoButton,
                    addPhotoIcon, addVideoButton, addVideoIcon, composeView, contentGroup,
                    emptyDisclaimer, emptyTitle, galleryDisclaimer, group, loadingProgress,
                    progress, recyclerView, swipeRefresh);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
