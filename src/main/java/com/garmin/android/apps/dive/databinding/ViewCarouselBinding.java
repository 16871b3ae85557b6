package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.carousel.CarouselDotsView;

/** View binding of layout/view_carousel.xml, as the view-binding generator writes it. */
public final class ViewCarouselBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CarouselDotsView carouselDotsView;

    @NonNull
    public final TextView carouselViewPageNumber;

    @NonNull
    public final ViewPager2 carouselViewPager;

    public ViewCarouselBinding(@NonNull LinearLayout rootView, @NonNull CarouselDotsView carouselDotsView,
            @NonNull TextView carouselViewPageNumber, @NonNull ViewPager2 carouselViewPager) {
        this.rootView = rootView;
        this.carouselDotsView = carouselDotsView;
        this.carouselViewPageNumber = carouselViewPageNumber;
        this.carouselViewPager = carouselViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCarouselBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.carousel_dots_view;
            CarouselDotsView carouselDotsView = ViewBindings.findChildViewById(rootView, id);
            if (carouselDotsView == null) {
                break missingId;
            }

            id = R.id.carousel_view_page_number;
            TextView carouselViewPageNumber = ViewBindings.findChildViewById(rootView, id);
            if (carouselViewPageNumber == null) {
                break missingId;
            }

            id = R.id.carousel_view_pager;
            ViewPager2 carouselViewPager = ViewBindings.findChildViewById(rootView, id);
            if (carouselViewPager == null) {
                break missingId;
            }

            return new ViewCarouselBinding((LinearLayout) rootView, carouselDotsView, carouselViewPageNumber,
                    carouselViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
