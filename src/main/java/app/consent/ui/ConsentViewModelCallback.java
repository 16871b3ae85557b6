/*
 * Zero-argument callback that starts one load on a ConsentViewModel and returns Unit. Variant 0
 * fetches the delete-data text.
 */
package app.consent.ui;

import com.garmin.android.consent.ui.ConsentViewModel;

public final class ConsentViewModelCallback implements kotlin.jvm.functions.Function0 {
    public final ConsentViewModel viewModel;
    public final int variant;

    public ConsentViewModelCallback(ConsentViewModel consentViewModel, int i) {
        this.variant = i;
        this.viewModel = consentViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.fetchDeleteDataText();
                break;
            // Every non-zero variant reaches this branch, not just 1.
            default:
                this.viewModel.fetchDeviceUploadConsent();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
