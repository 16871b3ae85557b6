/*
 * Backs several reminder-card actions with one Function0, with the action chosen by a kind fixed
 * at construction. Kind 0 reads the device id from the fragment's arguments. Kinds 1 and 2 send
 * DISMISS and REMIND_ME_LATER to onChoiceSelected, and any other kind sends DONT_SHOW. Those three
 * cases return Unit.
 */
package app.reminder;

import app.onboarding.OnboardingAction;

import android.os.BaseBundle;

import com.garmin.android.apps.dive.ui.home.cards.ReminderCardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReminderCardSupplier implements Function0 {
    public final ReminderCardFragment fragment;
    public final int kind;

    public ReminderCardSupplier(ReminderCardFragment reminderCardFragment, int i) {
        this.kind = i;
        this.fragment = reminderCardFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ReminderCardFragment reminderCardFragment = this.fragment;
                BaseBundle arguments = reminderCardFragment.getArguments();
                if (arguments != null) {
                    // Bundle.getLong returns 0 when the key is absent, so only a missing arguments
                    // bundle reaches the exception below.
                    return Long.valueOf(arguments.getLong("ReminderCardView-DeviceIdKey"));
                }
                throw new IllegalStateException("Missing device id");
            case 1:
                this.fragment.onChoiceSelected(OnboardingAction.DISMISS);
                return Unit.INSTANCE;
            case 2:
                this.fragment.onChoiceSelected(OnboardingAction.REMIND_ME_LATER);
                return Unit.INSTANCE;
            default:
                this.fragment.onChoiceSelected(OnboardingAction.DONT_SHOW);
                return Unit.INSTANCE;
        }
    }
}
