/*
 * Click listener that turns a fixed option index into a feedback rating on the activity. Index 0
 * selects Great, 1 selects Ok, and every other value selects Bad.
 */
package app.feedback;

import android.view.View;

import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackActivity;
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackAnalyticUtil;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int option;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int i) {
        this.option = i;
        this.activity = feedbackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.option;
        FeedbackActivity feedbackActivity = this.activity;
        switch (i) {
            case 0:
                feedbackActivity.selectOption(FeedbackAnalyticUtil.FeedbackOption.Great);
                return;
            case 1:
                feedbackActivity.selectOption(FeedbackAnalyticUtil.FeedbackOption.Ok);
                return;
            // Any index other than 0 or 1, including negative or larger values, lands here, so an
            // unexpected index records Bad rather than failing.
            default:
                feedbackActivity.selectOption(FeedbackAnalyticUtil.FeedbackOption.Bad);
                return;
        }
    }
}
