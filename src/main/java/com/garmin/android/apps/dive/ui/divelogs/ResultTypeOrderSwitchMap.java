/*
 * Builds a second ordinal table for ResultType whose numbers differ from ResultTypeSwitchMap:
 * BadgesSaveResult is 2 here but 1 there, and only SetResult is 3 in both. A branch must therefore
 * read the table its case numbers were written against.
 */
package com.garmin.android.apps.dive.ui.divelogs;

/**
 * Ordinal switch map for {@link EditPrivacyFragment.ResultType}, in a second case order.
 */
public abstract class ResultTypeOrderSwitchMap {
    /**
     * Same enum as ResultTypeSwitchMap but numbered differently: FenveTixSaveResult 1,
     * BadgesSaveResult 2, SetResult 3, BadgesSetResult 4.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$divelogs$EditPrivacyFragment$ResultType;

    static {
        // Constants not named stay 0; a NoSuchFieldError on one constant skips only its slot.
        int[] is = new int[EditPrivacyFragment.ResultType.values().length];
        try {
            is[EditPrivacyFragment.ResultType.FenveTixSaveResult.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EditPrivacyFragment.ResultType.BadgesSaveResult.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EditPrivacyFragment.ResultType.SetResult.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EditPrivacyFragment.ResultType.BadgesSetResult.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$divelogs$EditPrivacyFragment$ResultType = is;
    }
}
