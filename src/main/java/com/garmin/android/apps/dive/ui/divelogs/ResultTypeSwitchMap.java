/*
 * Gives ResultType constants int case numbers by ordinal; FenveTixSaveResult is 4 here but 1 in
 * ResultTypeOrderSwitchMap, so the two tables are not interchangeable.
 */
package com.garmin.android.apps.dive.ui.divelogs;

/**
 * Ordinal switch map for {@link EditPrivacyFragment.ResultType}.
 */
public abstract class ResultTypeSwitchMap {
    /**
     * Indexed by ResultType ordinal: BadgesSaveResult 1, BadgesSetResult 2, SetResult 3,
     * FenveTixSaveResult 4, and 0 otherwise.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$divelogs$EditPrivacyFragment$ResultType;

    static {
        // The array exists before any slot is set, so each ordinal index is in range, and each
        // guarded assignment fills one slot or leaves it 0 on NoSuchFieldError.
        int[] is = new int[EditPrivacyFragment.ResultType.values().length];
        try {
            is[EditPrivacyFragment.ResultType.BadgesSaveResult.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EditPrivacyFragment.ResultType.BadgesSetResult.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EditPrivacyFragment.ResultType.SetResult.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EditPrivacyFragment.ResultType.FenveTixSaveResult.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$divelogs$EditPrivacyFragment$ResultType = is;
    }
}
