package app.carousel;

import androidx.viewpager2.widget.ViewPager2;

import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView;

import kotlin.jvm.functions.Function1;

public final class CarouselPageListener extends ViewPager2.OnPageChangeCallback {

    public CarouselPageListener(LegacyCarouselView legacyCarouselView) {
        super();
        this.carousel = legacyCarouselView;
    }

    public final LegacyCarouselView carousel;

    public final void onPageScrollStateChanged(int i) {
        // State 0 is ViewPager2.SCROLL_STATE_IDLE, so the page number fades once scrolling
        // settles.
        if (i == 0) {
            this.carousel.startPageNumberFade();
        }
        super.onPageScrollStateChanged(i);
    }

    public final void onPageScrolled(int i, float f, int i2) {
        LegacyCarouselView legacyCarouselView = this.carousel;
        ViewPager2 viewPagerOf = LegacyCarouselView.viewPagerOf(legacyCarouselView);
        int currentItem = viewPagerOf.getCurrentItem();
        Integer num = legacyCarouselView.getSelectedPosition();
        // Runs when the current page differs from the selected one, and also before any position
        // is selected.
        if (num == null || currentItem != num.intValue()) {
            // No scroll action fires while nothing is selected yet, only the dots move.
            if (legacyCarouselView.getSelectedPosition() != null) {
                Function1 carouselScrollAction = this.carousel.getCarouselScrollAction();
                if (carouselScrollAction != null) {
                    ViewPager2 viewPagerOf2 = LegacyCarouselView.viewPagerOf(this.carousel);
                    carouselScrollAction.invoke(viewPagerOf2.getCurrentItem());
                }
            }
            // i is the first page visible during the drag, which can differ from getCurrentItem.
            LegacyCarouselView.updateDotsPosition(this.carousel, i);
        }
        super.onPageScrolled(i, f, i2);
    }
}
