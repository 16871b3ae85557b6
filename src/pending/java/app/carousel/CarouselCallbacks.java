package app.carousel;

import android.view.View;

import com.garmin.android.apps.dive.ui.common.carousel.CarouselAdapter$ViewType;

/**
 * Carousel events; item clicks carry the position, item type and clicked view.
 */
public interface CarouselCallbacks {
    void onItemClicked(int position, CarouselAdapter$ViewType carouselAdapter$ViewType, View view);

    void onOpenClicked();

    void onCloseClicked();
}
