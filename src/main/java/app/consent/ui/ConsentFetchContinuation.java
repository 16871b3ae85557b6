/*
 * Suspension frame for ConsentViewModel.callDeleteDataScreenText2. It keeps the resumed result and
 * a spare view-model slot, and on each resume it calls that method again, passing itself.
 */
package app.consent.ui;

import com.garmin.android.consent.ui.ConsentViewModel;

public final class ConsentFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int continuationState;
    public ConsentViewModel model;
    public Object result;
    public final ConsentViewModel viewModel;

    public ConsentFetchContinuation(ConsentViewModel consentViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = consentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of
        // continuationState stay as they were.
        this.continuationState |= Integer.MIN_VALUE;
        return this.viewModel.callDeleteDataScreenText2(this);
    }
}
