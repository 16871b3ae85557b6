/*
 * Flow collector for the dive reviews screen, whose mode picks how each value is read. Mode 0
 * takes a Boolean failure flag, and every other mode takes a ServerResponse. emit returns Unit at
 * once for each value and never suspends.
 */
package app.dive.reviews;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import app.reviews.ReviewLikeManager;

import app.dive.util3.MessageUtil;
import app.dive.util3.CoroutineScopeFactory;
import app.dive.util3.ServerResponse;

import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.common.LoggedErrorException;
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity;

public final class MyDiveReviewsCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final int mode;
    public final MyDiveReviewsActivity activity;

    public MyDiveReviewsCollector(MyDiveReviewsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation completion) {
        Unit unit = Unit.INSTANCE;
        MyDiveReviewsActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // A true flag shows an error message and then resets the shared failure state to
                // false, so one failure is shown once; a false flag does nothing.
                if ((Boolean)obj) {
                    MessageUtil.showErrorMessage(activity, null, null, 6);
                    MutableStateFlow failureState = ReviewLikeManager.failureState;
                    Boolean value = false;
                    failureState.setValue(value);
                }
                break;
            }
            default: {
                ServerResponse response = (ServerResponse)obj;
                // Compose visibility is updated from every response, before and regardless of the
                // error check below.
                activity.setComposeVisible(CoroutineScopeFactory.fromResponse(response));

                if (response != null && response.error != null) {
                    // hasDisplayedError is set before the banner is shown, so re-emitting the same
                    // failed response shows the banner only once.
                    if (!response.hasDisplayedError) {
                        response.hasDisplayedError = true;
                        BaseActivity.showBottomBanner(activity, new LoggedErrorException(activity, null));
                    }
                }
                break;
            }
        }
        return unit;
    }

}
