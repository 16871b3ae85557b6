package com.garmin.android.apps.dive.ui.home;

/**
 * Action cases are Manage 1 and Reset 2. Icon cases are Warning 1 and Lock 2. Unlisted constants
 * keep 0 in either array.
 */
public abstract class PasscodeBannerSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$home$NewsFeedListAdapter$PasscodeDeviceBanner$BannerAction;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$home$NewsFeedListAdapter$PasscodeDeviceBanner$BannerIcon;

    static {
        int[] actionMapping = new int[NewsFeedListAdapter$PasscodeDeviceBanner$BannerAction.values().length];
        try {
            actionMapping[NewsFeedListAdapter$PasscodeDeviceBanner$BannerAction.Manage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMapping[NewsFeedListAdapter$PasscodeDeviceBanner$BannerAction.Reset.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$home$NewsFeedListAdapter$PasscodeDeviceBanner$BannerAction = actionMapping;
        int[] iconMapping = new int[NewsFeedListAdapter$PasscodeDeviceBanner$BannerIcon.values().length];
        try {
            iconMapping[NewsFeedListAdapter$PasscodeDeviceBanner$BannerIcon.Warning.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iconMapping[NewsFeedListAdapter$PasscodeDeviceBanner$BannerIcon.Lock.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$home$NewsFeedListAdapter$PasscodeDeviceBanner$BannerIcon = iconMapping;
    }
}
