/*
 * Bridges ViewPager2 page callbacks to a carousel view. When scrolling settles, it starts the page
 * number fade. While pages scroll, it moves the dots and notifies the carousel's scroll action,
 * but only when the pager's current item differs from the selected position. Both overrides call
 * the superclass after their own work.
 */
package app.carousel;

import androidx.viewpager2.widget.ViewPager2;

import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView;

import kotlin.jvm.functions.Function1;

public final class CarouselPageListener extends ViewPager2.OnPageChangeCallback {

    public CarouselPageListener(LegacyCarouselView carousel) {
        super();
        this.carousel = carousel;
    }

    public final LegacyCarouselView carousel;

    public final void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager2.SCROLL_STATE_IDLE, reached once a drag or settle finishes.
        if (state == 0) {
            this.carousel.startPageNumberFade();
        }
        super.onPageScrollStateChanged(state);
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LegacyCarouselView carousel = this.carousel;
        ViewPager2 viewPagerOf = LegacyCarouselView.viewPagerOf(carousel);
        int currentItem = viewPagerOf.getCurrentItem();
        Integer selectedPosition = carousel.getSelectedPosition();
        // A null selection always passes this check. A selection equal to the current item skips
        // both the scroll action and the dot update.
        if (selectedPosition == null || currentItem != selectedPosition.intValue()) {
            // The scroll action receives the pager's current item, and it is invoked only when a
            // selection exists and an action is set.
            if (carousel.getSelectedPosition() != null) {
                Function1 carouselScrollAction = this.carousel.getCarouselScrollAction();
                if (carouselScrollAction != null) {
                    ViewPager2 viewPagerOf2 = LegacyCarouselView.viewPagerOf(this.carousel);
                    carouselScrollAction.invoke(viewPagerOf2.getCurrentItem());
                }
            }
            // position is the first page visible during the drag, which can differ from
            // getCurrentItem.
            LegacyCarouselView.updateDotsPosition(this.carousel, position);
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
