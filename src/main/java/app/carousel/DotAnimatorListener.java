/*
 * Animator listener that refreshes a dots view when a dot animation ends, if the page offset no
 * longer matches the index the animation targeted. The other animator events are ignored.
 */
package app.carousel;

import android.animation.Animator;

import com.garmin.android.apps.dive.ui.common.carousel.CarouselDotsView;

public final class DotAnimatorListener implements Animator.AnimatorListener {

    public DotAnimatorListener(int i, CarouselDotsView carouselDotsView) {
        targetIndex = i;
        dots = carouselDotsView;
    }

    public final int targetIndex;
    public final CarouselDotsView dots;

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        CarouselDotsView carouselDotsView = dots;
        // A mismatch means the page moved while the animation ran, so updateDots(true) is called
        // for the new offset. A match leaves the dots as the animation left them.
        if (targetIndex != carouselDotsView.getPageOffset()) {
            carouselDotsView.updateDots(true);
        }
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
    }
}
