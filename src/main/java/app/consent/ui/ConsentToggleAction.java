/*
 * Zero-argument callback that binds a ConsentViewModel to one boolean and a variant number. The
 * variant picks which consent update invoke starts, and invoke always returns Unit.
 */
package app.consent.ui;

import androidx.lifecycle.ViewModelKt;

import com.garmin.android.consent.ui.ConsentViewModel;

/**
 * Callback that carries one on/off flag. Variant 0 saves the flag as data-storage consent through
 * SetDataStorageConsentCoroutine in the view-model scope. Every other variant passes the flag to
 * updateDeviceUploadConsent.
 */
public final class ConsentToggleAction implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final ConsentViewModel viewModel;
    public final int variant;

    public ConsentToggleAction(ConsentViewModel consentViewModel, boolean z, int i) {
        this.variant = i;
        this.enabled = z;
        this.viewModel = consentViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The flag and the view model go into locals, so the launched lambda captures
                // these two values instead of this action.
                boolean z = this.enabled;
                ConsentViewModel consentViewModel = this.viewModel;
                // The coroutine runs in the view model's scope, which cancels it when that scope
                // ends. Default start schedules it at once, and invoke returns without waiting for
                // it.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(consentViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SetDataStorageConsentCoroutine(consentViewModel, z).invoke((kotlin.coroutines.Continuation) continuation));
                break;
            case 1:
                this.viewModel.updateDeviceUploadConsent(this.enabled);
                break;
            // Any variant other than 0 and 1, negative values included, ends up here and behaves
            // like variant 1.
            default:
                this.viewModel.updateDeviceUploadConsent(this.enabled);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
