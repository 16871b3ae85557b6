/*
 * No-argument callback that asks a ConsentViewModel to fetch one consent together with its text,
 * for the ConsentTypeId it was built with. Every variant calls fetchConsentWithText and returns
 * Unit.
 */
package app.consent.ui;

import com.garmin.android.consent.ui.ConsentViewModel;

import consent.repository.ConsentTypeId;

public final class ConsentSubmitAction implements kotlin.jvm.functions.Function0 {
    public final ConsentTypeId consentTypeId;
    public final ConsentViewModel viewModel;
    /**
     * Selects a branch in invoke. Branches 0, 1 and default all make the same call, so any int,
     * negative ones included, behaves the same.
     */
    public final int variant;

    public ConsentSubmitAction(ConsentViewModel consentViewModel, ConsentTypeId consentTypeId, int i) {
        this.variant = i;
        this.viewModel = consentViewModel;
        this.consentTypeId = consentTypeId;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.fetchConsentWithText(this.consentTypeId);
                break;
            case 1:
                this.viewModel.fetchConsentWithText(this.consentTypeId);
                break;
            default:
                this.viewModel.fetchConsentWithText(this.consentTypeId);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
