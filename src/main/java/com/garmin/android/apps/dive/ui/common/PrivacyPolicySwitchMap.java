/*
 * Maps each PrivacyPolicy ordinal to a switch case number: Google gets 1, YouTube gets 2 and any
 * other constant gets 0.
 */
package com.garmin.android.apps.dive.ui.common;

public abstract class PrivacyPolicySwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$PrivacyPolicyRow$PrivacyPolicy;

    static {
        int[] switchMap = new int[PrivacyPolicyRow.PrivacyPolicy.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so its slot
        // stays 0.
        try {
            switchMap[PrivacyPolicyRow.PrivacyPolicy.Google.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[PrivacyPolicyRow.PrivacyPolicy.YouTube.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$common$PrivacyPolicyRow$PrivacyPolicy = switchMap;
    }
}
