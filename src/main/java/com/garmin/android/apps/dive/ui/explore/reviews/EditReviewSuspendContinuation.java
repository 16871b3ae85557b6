/*
 * Coroutine continuation for ReviewUtil.deleteReviewOnServer; its public fields hold the values
 * and resume point that the method keeps across a suspension.
 */
package com.garmin.android.apps.dive.ui.explore.reviews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditReviewSuspendContinuation extends ContinuationImpl {
    public ReviewUtil reviewUtil;
    public String reviewerId;
    public EditReviewViewModel.ThinReviewData thinReviewData;
    public Object result;
    /**
     * Resume point within deleteReviewOnServer; the sign bit is set on each resume.
     */
    public int label;
    public final ReviewUtil viewModel;

    public EditReviewSuspendContinuation(ReviewUtil reviewUtil, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = reviewUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, so the suspended method works with
        // this object rather than starting a fresh one.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the method with null arguments and this object; the value it resumed with
        // travels in the result field.
        return this.viewModel.deleteReviewOnServer(null, null, this);
    }
}
