package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.ImagePickerRow;
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow;

/**
 * View binding of layout/profile_fragment.xml (the diver's profile tab).
 */
public final class ProfileFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ComposeView badgesComposeView;

    @NonNull
    public final FrameLayout badgesView;

    @NonNull
    public final LinearLayout bottomTimeLayout;

    @NonNull
    public final TextView bottomTimeText;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout diveNumberLayout;

    @NonNull
    public final TextView diveNumberText;

    @NonNull
    public final ImageTitleSubtitleRow diverCertsButton;

    @NonNull
    public final TextView favoriteLocationText;

    @NonNull
    public final ImageTitleSubtitleRow fifthLinkRow;

    @NonNull
    public final ImageTitleSubtitleRow firstLinkRow;

    @NonNull
    public final LinearLayout firstOwnProfileSection;

    @NonNull
    public final FrameLayout fourthLinkRow;

    @NonNull
    public final LinearLayout ownProfileView;

    @NonNull
    public final ImagePickerRow photosPickerRow;

    @NonNull
    public final LinearLayout photosSection;

    @NonNull
    public final ComposeView profileComposeView;

    @NonNull
    public final LinearLayout profileHeaderLayout;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final TextView profileNameText;

    @NonNull
    public final FrameLayout profileReadinessHost;

    @NonNull
    public final ImageTitleSubtitleRow secondLinkRow;

    @NonNull
    public final LinearLayout secondOwnProfileSection;

    @NonNull
    public final LinearLayout statsLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView tagsRecyclerView;

    @NonNull
    public final ImageTitleSubtitleRow thirdLinkRow;

    @NonNull
    public final LinearLayout thirdOwnProfileSection;

    @NonNull
    public final Toolbar toolbar;

    private ProfileFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ComposeView badgesComposeView,
            @NonNull FrameLayout badgesView,
            @NonNull LinearLayout bottomTimeLayout,
            @NonNull TextView bottomTimeText,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull LinearLayout diveNumberLayout,
            @NonNull TextView diveNumberText,
            @NonNull ImageTitleSubtitleRow diverCertsButton,
            @NonNull TextView favoriteLocationText,
            @NonNull ImageTitleSubtitleRow fifthLinkRow,
            @NonNull ImageTitleSubtitleRow firstLinkRow,
            @NonNull LinearLayout firstOwnProfileSection,
            @NonNull FrameLayout fourthLinkRow,
            @NonNull LinearLayout ownProfileView,
            @NonNull ImagePickerRow photosPickerRow,
            @NonNull LinearLayout photosSection,
            @NonNull ComposeView profileComposeView,
            @NonNull LinearLayout profileHeaderLayout,
            @NonNull ImageView profileImage,
            @NonNull TextView profileNameText,
            @NonNull FrameLayout profileReadinessHost,
            @NonNull ImageTitleSubtitleRow secondLinkRow,
            @NonNull LinearLayout secondOwnProfileSection,
            @NonNull LinearLayout statsLayout,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull RecyclerView tagsRecyclerView,
            @NonNull ImageTitleSubtitleRow thirdLinkRow,
            @NonNull LinearLayout thirdOwnProfileSection,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.badgesComposeView = badgesComposeView;
        this.badgesView = badgesView;
        this.bottomTimeLayout = bottomTimeLayout;
        this.bottomTimeText = bottomTimeText;
        this.coordinatorLayout = coordinatorLayout;
        this.diveNumberLayout = diveNumberLayout;
        this.diveNumberText = diveNumberText;
        this.diverCertsButton = diverCertsButton;
        this.favoriteLocationText = favoriteLocationText;
        this.fifthLinkRow = fifthLinkRow;
        this.firstLinkRow = firstLinkRow;
        this.firstOwnProfileSection = firstOwnProfileSection;
        this.fourthLinkRow = fourthLinkRow;
        this.ownProfileView = ownProfileView;
        this.photosPickerRow = photosPickerRow;
        this.photosSection = photosSection;
        this.profileComposeView = profileComposeView;
        this.profileHeaderLayout = profileHeaderLayout;
        this.profileImage = profileImage;
        this.profileNameText = profileNameText;
        this.profileReadinessHost = profileReadinessHost;
        this.secondLinkRow = secondLinkRow;
        this.secondOwnProfileSection = secondOwnProfileSection;
        this.statsLayout = statsLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tagsRecyclerView = tagsRecyclerView;
        this.thirdLinkRow = thirdLinkRow;
        this.thirdOwnProfileSection = thirdOwnProfileSection;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badges_view;
            FrameLayout badgesView = ViewBindings.findChildViewById(rootView, id);
            if (badgesView == null) {
                break missingId;
            }

            id = R.id.badges_compose_view;
            ComposeView badgesComposeView = ViewBindings.findChildViewById(rootView, id);
            if (badgesComposeView == null) {
                break missingId;
            }

            id = R.id.bottom_time_layout;
            LinearLayout bottomTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomTimeLayout == null) {
                break missingId;
            }

            id = R.id.bottom_time_text;
            TextView bottomTimeText = ViewBindings.findChildViewById(rootView, id);
            if (bottomTimeText == null) {
                break missingId;
            }

            id = R.id.diver_certs_button;
            ImageTitleSubtitleRow diverCertsButton = ViewBindings.findChildViewById(rootView, id);
            if (diverCertsButton == null) {
                break missingId;
            }

            id = R.id.dive_number_layout;
            LinearLayout diveNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (diveNumberLayout == null) {
                break missingId;
            }

            id = R.id.dive_number_text;
            TextView diveNumberText = ViewBindings.findChildViewById(rootView, id);
            if (diveNumberText == null) {
                break missingId;
            }

            id = R.id.favorite_location_text;
            TextView favoriteLocationText = ViewBindings.findChildViewById(rootView, id);
            if (favoriteLocationText == null) {
                break missingId;
            }

            id = R.id.fifth_link_row;
            ImageTitleSubtitleRow fifthLinkRow = ViewBindings.findChildViewById(rootView, id);
            if (fifthLinkRow == null) {
                break missingId;
            }

            id = R.id.first_link_row;
            ImageTitleSubtitleRow firstLinkRow = ViewBindings.findChildViewById(rootView, id);
            if (firstLinkRow == null) {
                break missingId;
            }

            id = R.id.first_own_profile_section;
            LinearLayout firstOwnProfileSection = ViewBindings.findChildViewById(rootView, id);
            if (firstOwnProfileSection == null) {
                break missingId;
            }

            id = R.id.fourth_link_row;
            FrameLayout fourthLinkRow = ViewBindings.findChildViewById(rootView, id);
            if (fourthLinkRow == null) {
                break missingId;
            }

            id = R.id.own_profile_view;
            LinearLayout ownProfileView = ViewBindings.findChildViewById(rootView, id);
            if (ownProfileView == null) {
                break missingId;
            }

            id = R.id.photos_section;
            LinearLayout photosSection = ViewBindings.findChildViewById(rootView, id);
            if (photosSection == null) {
                break missingId;
            }

            id = R.id.photos_picker_row;
            ImagePickerRow photosPickerRow = ViewBindings.findChildViewById(rootView, id);
            if (photosPickerRow == null) {
                break missingId;
            }

            id = R.id.profile_compose_view;
            ComposeView profileComposeView = ViewBindings.findChildViewById(rootView, id);
            if (profileComposeView == null) {
                break missingId;
            }

            id = R.id.profile_header_layout;
            LinearLayout profileHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileHeaderLayout == null) {
                break missingId;
            }

            id = R.id.profile_image;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.profile_name_text;
            TextView profileNameText = ViewBindings.findChildViewById(rootView, id);
            if (profileNameText == null) {
                break missingId;
            }

            id = R.id.profile_readiness_host;
            FrameLayout profileReadinessHost = ViewBindings.findChildViewById(rootView, id);
            if (profileReadinessHost == null) {
                break missingId;
            }

            id = R.id.second_link_row;
            ImageTitleSubtitleRow secondLinkRow = ViewBindings.findChildViewById(rootView, id);
            if (secondLinkRow == null) {
                break missingId;
            }

            id = R.id.second_own_profile_section;
            LinearLayout secondOwnProfileSection = ViewBindings.findChildViewById(rootView, id);
            if (secondOwnProfileSection == null) {
                break missingId;
            }

            id = R.id.stats_layout;
            LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tags_recycler_view;
            RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tagsRecyclerView == null) {
                break missingId;
            }

            id = R.id.third_link_row;
            ImageTitleSubtitleRow thirdLinkRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdLinkRow == null) {
                break missingId;
            }

            id = R.id.third_own_profile_section;
            LinearLayout thirdOwnProfileSection = ViewBindings.findChildViewById(rootView, id);
            if (thirdOwnProfileSection == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            return new ProfileFragmentBinding((CoordinatorLayout) rootView, badgesComposeView, badgesView, bottomTimeLayout, bottomTimeText, coordinatorLayout, diveNumberLayout, diveNumberText, diverCertsButton, favoriteLocationText, fifthLinkRow, firstLinkRow, firstOwnProfileSection, fourthLinkRow, ownProfileView, photosPickerRow, photosSection, profileComposeView, profileHeaderLayout, profileImage, profileNameText, profileReadinessHost, secondLinkRow, secondOwnProfileSection, statsLayout, swipeRefreshLayout, tagsRecyclerView, thirdLinkRow, thirdOwnProfileSection, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
