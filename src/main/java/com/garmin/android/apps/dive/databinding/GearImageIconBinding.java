package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.libs.skeleton.SkeletonImageView;

/**
 * View binding of layout/gear_image_icon.xml, a merge layout that GearImageIconView inflates into
 * itself.
 */
public final class GearImageIconBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView gearImageIconErrorIcon;

    @NonNull
    public final View gearImageIconGearBackground;

    @NonNull
    public final ImageView gearImageIconGearIcon;

    @NonNull
    public final SkeletonImageView gearImageIconImage;

    @NonNull
    public final CardView gearImageIconImageCard;

    private GearImageIconBinding(@NonNull View rootView, @NonNull ImageView gearImageIconErrorIcon,
            @NonNull View gearImageIconGearBackground, @NonNull ImageView gearImageIconGearIcon,
            @NonNull SkeletonImageView gearImageIconImage, @NonNull CardView gearImageIconImageCard) {
        this.rootView = rootView;
        this.gearImageIconErrorIcon = gearImageIconErrorIcon;
        this.gearImageIconGearBackground = gearImageIconGearBackground;
        this.gearImageIconGearIcon = gearImageIconGearIcon;
        this.gearImageIconImage = gearImageIconImage;
        this.gearImageIconImageCard = gearImageIconImageCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GearImageIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.gear_image_icon, parent);
        return bind(parent);
    }

    @NonNull
    public static GearImageIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.gear_image_icon_error_icon;
            ImageView gearImageIconErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (gearImageIconErrorIcon == null) {
                break missingId;
            }

            id = R.id.gear_image_icon_gear_background;
            View gearImageIconGearBackground = ViewBindings.findChildViewById(rootView, id);
            if (gearImageIconGearBackground == null) {
                break missingId;
            }

            id = R.id.gear_image_icon_gear_icon;
            ImageView gearImageIconGearIcon = ViewBindings.findChildViewById(rootView, id);
            if (gearImageIconGearIcon == null) {
                break missingId;
            }

            id = R.id.gear_image_icon_image;
            SkeletonImageView gearImageIconImage = ViewBindings.findChildViewById(rootView, id);
            if (gearImageIconImage == null) {
                break missingId;
            }

            id = R.id.gear_image_icon_image_card;
            CardView gearImageIconImageCard = ViewBindings.findChildViewById(rootView, id);
            if (gearImageIconImageCard == null) {
                break missingId;
            }

            return new GearImageIconBinding(rootView, gearImageIconErrorIcon, gearImageIconGearBackground,
                    gearImageIconGearIcon, gearImageIconImage, gearImageIconImageCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
