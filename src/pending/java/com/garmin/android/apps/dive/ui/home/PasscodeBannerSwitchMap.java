/*
 * Builds two tables in one static initializer. The first maps BannerAction ordinals to case
 * numbers (Manage 1, Reset 2). The second maps BannerIcon ordinals (Warning 1, Lock 2). Each table
 * goes into its own field.
 */
package com.garmin.android.apps.dive.ui.home;

public abstract class PasscodeBannerSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$home$NewsFeedAdapter$PasscodeDeviceBanner$BannerAction;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$home$NewsFeedAdapter$PasscodeDeviceBanner$BannerIcon;

    static {
        // The action table gets one slot per constant; a constant missing at run time is caught
        // and left at 0.
        int[] actionMapping = new int[NewsFeedAdapter.PasscodeDeviceBanner.BannerAction.values().length];
        try {
            actionMapping[NewsFeedAdapter.PasscodeDeviceBanner.BannerAction.Manage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMapping[NewsFeedAdapter.PasscodeDeviceBanner.BannerAction.Reset.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$home$NewsFeedAdapter$PasscodeDeviceBanner$BannerAction = actionMapping;
        // The icon table is built the same way and does not depend on the action table.
        int[] iconMapping = new int[NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon.values().length];
        try {
            iconMapping[NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon.Warning.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iconMapping[NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon.Lock.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$home$NewsFeedAdapter$PasscodeDeviceBanner$BannerIcon = iconMapping;
    }
}
