/*
 * Relays page changes from a ViewPager to the menu activity: each selected page's position goes
 * straight to the activity's updateSlidingToolBar, while the scroll-state and scroll-offset
 * callbacks do nothing.
 */
package app.brabezo;

import androidx.viewpager.widget.ViewPager;

import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BrabeZoMenuActivity;

public final class BrabeZoPageListener implements ViewPager.OnPageChangeListener {
    public final BrabeZoMenuActivity activity;

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public BrabeZoPageListener(BrabeZoMenuActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        int defaultPosition = BrabeZoMenuActivity.DEFAULT_POSITION;
        // The position is the index of the newly selected page and is forwarded unchanged, with no
        // bounds check here.
        this.activity.updateSlidingToolBar(position);
    }
}
