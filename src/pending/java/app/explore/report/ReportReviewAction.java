/*
 * No-argument function bound to a ReportReviewFragment, with the action code selecting the
 * behaviour. Code 0 returns the review id from the fragment arguments. Codes 1 and 2 only dismiss.
 * Any other code publishes the current reviewId under ReviewIdKey as a fragment result with
 * request key ReportReviewFragment, then dismisses.
 */
package app.explore.report;

import kotlin.Unit;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.FragmentKt;

import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportReviewFragment;

public final class ReportReviewAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final ReportReviewFragment reviewFragment;

    public ReportReviewAction(ReportReviewFragment fragment, int action) {
        this.action = action;
        reviewFragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                {
                    BaseBundle arguments = reviewFragment.getArguments();
                    // Missing arguments throw. A bundle that lacks ReviewIdKey returns 0 from
                    // getLong instead.
                    if (arguments == null) {
                        throw new IllegalStateException("ReportReviewFragment must be created with reviewId");
                    }
                    return arguments.getLong("ReviewIdKey");
                }
            case 1:
                reviewFragment.dismiss();
                return Unit.INSTANCE;
            case 2:
                reviewFragment.dismiss();
                return Unit.INSTANCE;
            default:
                {
                    // hand the reviewed id back to the caller before closing
                    Bundle bundle = new Bundle();
                    ReportReviewFragment reviewFragment = this.reviewFragment;
                    bundle.putLong("ReviewIdKey", ((Number) reviewFragment.reviewId.getValue()).longValue());
                    // Listeners registered for the request key ReportReviewFragment receive this
                    // bundle.
                    FragmentKt.setFragmentResult(reviewFragment, "ReportReviewFragment", bundle);
                    reviewFragment.dismiss();
                    return Unit.INSTANCE;
                }
        }
    }
}
