package app.consent.ui;

import com.garmin.android.consent.ui.ConsentViewModel;

/**
 * Suspension frame for ConsentViewModel.updateDeviceUpload. It keeps the flag and the resumed
 * result, and each resume sets the top state bit without changing the lower bits.
 */
public final class ConsentToggleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int continuationState;
    public boolean enabled;
    public ConsentViewModel model;
    public Object result;
    public final ConsentViewModel viewModel;

    public ConsentToggleContinuation(ConsentViewModel consentViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = consentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return this.viewModel.updateDeviceUpload(false, this);
    }
}
