/*
 * Maps each PrivacyPolicy ordinal to a switch case number: YouTube gets 1 and every other constant
 * stays 0.
 */
package com.garmin.android.apps.dive.ui.common;

public abstract class YouTubePolicySwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$PrivacyPolicyRow$PrivacyPolicy;

    static {
        int[] switchMap = new int[PrivacyPolicyRow.PrivacyPolicy.values().length];
        // If the constant is absent at run time, the NoSuchFieldError is swallowed and the table
        // stays all 0.
        try {
            switchMap[PrivacyPolicyRow.PrivacyPolicy.YouTube.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$common$PrivacyPolicyRow$PrivacyPolicy = switchMap;
    }
}
