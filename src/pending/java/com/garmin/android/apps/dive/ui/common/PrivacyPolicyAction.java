/*
 * Action that opens a privacy policy URL through a PrivacyPolicyRow and returns Unit. Which policy
 * opens depends on mode, which the chosen constructor sets.
 */
package com.garmin.android.apps.dive.ui.common;

public final class PrivacyPolicyAction implements kotlin.jvm.functions.Function0 {
    // 0: YouTube opens the Google policy, 1: always opens the given policy
    public final int mode;
    public final PrivacyPolicyRow.PrivacyPolicy privacyPolicy;
    public final PrivacyPolicyRow privacyPolicyRow;

    /**
     * Policy first and row second selects mode 0.
     */
    public PrivacyPolicyAction(PrivacyPolicyRow.PrivacyPolicy privacyPolicy, PrivacyPolicyRow privacyPolicyRow) {
        this.mode = 0;
        this.privacyPolicy = privacyPolicy;
        this.privacyPolicyRow = privacyPolicyRow;
    }

    /**
     * Row first and policy second selects mode 1, with no redirection.
     */
    public PrivacyPolicyAction(PrivacyPolicyRow privacyPolicyRow, PrivacyPolicyRow.PrivacyPolicy privacyPolicy) {
        this.mode = 1;
        this.privacyPolicyRow = privacyPolicyRow;
        this.privacyPolicy = privacyPolicy;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PrivacyPolicyRow.PrivacyPolicy privacyPolicy = this.privacyPolicy;
        PrivacyPolicyRow privacyPolicyRow = this.privacyPolicyRow;
        switch (mode) {
            case 0:
                {
                    int i = PrivacyPolicyRow.stable;
                    // Switching on the enum needs a non-null policy, so a null here throws
                    // NullPointerException, while mode 1 passes a null straight to openPolicyUrl.
                    switch (privacyPolicy) {
                        case YouTube:
                            privacyPolicyRow.openPolicyUrl(PrivacyPolicyRow.PrivacyPolicy.Google);
                            break;
                        // Example: Google in mode 0 falls to this branch and opens Google itself,
                        // while YouTube takes the case above instead.
                        default:
                            privacyPolicyRow.openPolicyUrl(privacyPolicy);
                            break;
                    }
                    return unit;
                }
            default:
                {
                    int i = PrivacyPolicyRow.stable;
                    privacyPolicyRow.openPolicyUrl(privacyPolicy);
                    return unit;
                }
        }
    }
}
