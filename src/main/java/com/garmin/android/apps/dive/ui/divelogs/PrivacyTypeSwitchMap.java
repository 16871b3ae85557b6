/*
 * Numbers the PrivacyTypeKey constants by ordinal so code can branch on an int: Public 1,
 * Subscribers 2, Following 3, Groups 4, Private 5, and 0 for any constant not listed.
 */
package com.garmin.android.apps.dive.ui.divelogs;

/**
 * Ordinal switch map for {@link EditPrivacyFragment.PrivacyTypeKey}.
 */
public abstract class PrivacyTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$divelogs$EditPrivacyFragment$PrivacyTypeKey;

    static {
        // Sizing by values() means a constant added later still gets a slot, left at 0; a
        // NoSuchFieldError on any one constant is swallowed and leaves that slot 0.
        int[] is = new int[EditPrivacyFragment.PrivacyTypeKey.values().length];
        try {
            is[EditPrivacyFragment.PrivacyTypeKey.Public.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EditPrivacyFragment.PrivacyTypeKey.Subscribers.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EditPrivacyFragment.PrivacyTypeKey.Following.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EditPrivacyFragment.PrivacyTypeKey.Groups.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EditPrivacyFragment.PrivacyTypeKey.Private.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$divelogs$EditPrivacyFragment$PrivacyTypeKey = is;
    }
}
