/*
 * Carries the saved state of a suspended OnboardingViewModel.uploadProfileImage call so the call
 * can resume with the value it awaited.
 */
package app.onboarding4;

import com.garmin.account.onboarding.ui.OnboardingViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OnboardingContinuation extends ContinuationImpl {
    public OnboardingViewModel pendingModel;
    public final OnboardingViewModel viewModel;
    public Object result;
    public int labelState;

    public OnboardingContinuation(OnboardingViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flags the next call as a resume by setting the top bit, then re-enters
        // uploadProfileImage with this object.
        this.labelState |= Integer.MIN_VALUE;
        return OnboardingViewModel.uploadProfileImage(this.viewModel, this);
    }
}
