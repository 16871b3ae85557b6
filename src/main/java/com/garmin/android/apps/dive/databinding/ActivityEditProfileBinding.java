package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;

/** View binding of layout/activity_edit_profile.xml, as the view-binding generator writes it. */
public final class ActivityEditProfileBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TitleSubtitleRow badgesRow;

    @NonNull
    public final TitleSubtitleRow dataRow;

    @NonNull
    public final TitleSubtitleRow deleteAccountRow;

    @NonNull
    public final TitleSubtitleRow editProfileDeviceBackupsRow;

    @NonNull
    public final TitleSubtitleRow favoriteLocationRow;

    @NonNull
    public final TitleSubtitleRow manageAccountRow;

    @NonNull
    public final TitleSubtitleRow nameRow;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final RecyclerView whatIDiveList;

    private ActivityEditProfileBinding(@NonNull ScrollView rootView,
            @NonNull TitleSubtitleRow badgesRow,
            @NonNull TitleSubtitleRow dataRow,
            @NonNull TitleSubtitleRow deleteAccountRow,
            @NonNull TitleSubtitleRow editProfileDeviceBackupsRow,
            @NonNull TitleSubtitleRow favoriteLocationRow,
            @NonNull TitleSubtitleRow manageAccountRow,
            @NonNull TitleSubtitleRow nameRow,
            @NonNull ImageView profileImage,
            @NonNull RecyclerView whatIDiveList) {
        this.rootView = rootView;
        this.badgesRow = badgesRow;
        this.dataRow = dataRow;
        this.deleteAccountRow = deleteAccountRow;
        this.editProfileDeviceBackupsRow = editProfileDeviceBackupsRow;
        this.favoriteLocationRow = favoriteLocationRow;
        this.manageAccountRow = manageAccountRow;
        this.nameRow = nameRow;
        this.profileImage = profileImage;
        this.whatIDiveList = whatIDiveList;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badges_row;
            TitleSubtitleRow badgesRow = ViewBindings.findChildViewById(rootView, id);
            if (badgesRow == null) {
                break missingId;
            }

            id = R.id.data_row;
            TitleSubtitleRow dataRow = ViewBindings.findChildViewById(rootView, id);
            if (dataRow == null) {
                break missingId;
            }

            id = R.id.delete_account_row;
            TitleSubtitleRow deleteAccountRow = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountRow == null) {
                break missingId;
            }

            id = R.id.edit_profile_device_backups_row;
            TitleSubtitleRow editProfileDeviceBackupsRow = ViewBindings.findChildViewById(rootView, id);
            if (editProfileDeviceBackupsRow == null) {
                break missingId;
            }

            id = R.id.favorite_location_row;
            TitleSubtitleRow favoriteLocationRow = ViewBindings.findChildViewById(rootView, id);
            if (favoriteLocationRow == null) {
                break missingId;
            }

            id = R.id.manage_account_row;
            TitleSubtitleRow manageAccountRow = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountRow == null) {
                break missingId;
            }

            id = R.id.name_row;
            TitleSubtitleRow nameRow = ViewBindings.findChildViewById(rootView, id);
            if (nameRow == null) {
                break missingId;
            }

            id = R.id.profile_image;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.what_i_dive_list;
            RecyclerView whatIDiveList = ViewBindings.findChildViewById(rootView, id);
            if (whatIDiveList == null) {
                break missingId;
            }

            return new ActivityEditProfileBinding((ScrollView) rootView, badgesRow, dataRow, deleteAccountRow, editProfileDeviceBackupsRow, favoriteLocationRow, manageAccountRow, nameRow, profileImage, whatIDiveList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
