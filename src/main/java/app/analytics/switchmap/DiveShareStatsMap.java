/*
 * Builds two lookup arrays, one indexed by SelectableColors ordinal and one by OverlayType
 * ordinal. Each array is sized to its enum, so every ordinal is a valid index. Listed constants
 * get numbers from 1 upward in the order written here, and any constant not listed reads 0. Each
 * assignment sits in its own try, so a NoSuchFieldError for one constant at run time leaves that
 * slot 0 while the rest still fill in.
 */
package app.analytics.switchmap;

import com.garmin.android.apps.dive.ui.logs.details.DiveShareStatsViewModel;

public abstract class DiveShareStatsMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$details$DiveShareStatsViewModel$SelectableColors;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$details$DiveShareStatsViewModel$OverlayType;

    static {
        // Numbers follow this listing, not the ordinals: White gets 1 and Purple gets 11 whatever
        // positions the enum gives them. For example, if Purple had ordinal 0, colorMap[0] would
        // be 11.
        int[] colorMap = new int[DiveShareStatsViewModel.SelectableColors.values().length];
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.White.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.Black.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.Red.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.Orange.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.Yellow.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.Green.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.Blue.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.Lime.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.Teal.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.Violet.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[DiveShareStatsViewModel.SelectableColors.Purple.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$details$DiveShareStatsViewModel$SelectableColors = colorMap;
        // Built independently of the colour table, with Stats as 1 and Empty as 5. In either array
        // a 0 marks a constant that has no entry.
        int[] overlayMap = new int[DiveShareStatsViewModel.OverlayType.values().length];
        try {
            overlayMap[DiveShareStatsViewModel.OverlayType.Stats.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            overlayMap[DiveShareStatsViewModel.OverlayType.StatsType.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            overlayMap[DiveShareStatsViewModel.OverlayType.StatsNameDate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            overlayMap[DiveShareStatsViewModel.OverlayType.StatsNameDateDevice.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            overlayMap[DiveShareStatsViewModel.OverlayType.Empty.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$details$DiveShareStatsViewModel$OverlayType = overlayMap;
    }
}
