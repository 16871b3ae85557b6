/*
 * Enables the intro screen's next button once its scroll view can no longer scroll down, that is,
 * at the bottom or when the content fits; this listener only ever enables the button.
 */
package tsb;

import android.view.View;

import com.garmin.android.apps.dive.ui.tsb.TsbIntroActivity;

public final class TsbIntroScrollListener implements View.OnScrollChangeListener {
    public final TsbIntroActivity activity;

    public TsbIntroScrollListener(TsbIntroActivity tsbIntroActivity) {
        this.activity = tsbIntroActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!this.activity.getScrollView().canScrollVertically(1)) {
            this.activity.getNextButton().setEnabled(true);
        }
    }
}
