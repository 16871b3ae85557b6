/*
 * Builds, once, a table from ReportImageState ordinal to a case number (GeneralError 1,
 * AlreadyReported 2, Saved 3, Saving 4) and publishes it in the single field.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.report;

public abstract class ReportImageStateSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$report$ReportImageViewModel$ReportImageState;

    static {
        // Sized from values() so every ordinal is a valid index; a constant that is missing at run
        // time leaves its slot at 0.
        int[] mapping = new int[ReportImageViewModel.ReportImageState.values().length];
        try {
            mapping[ReportImageViewModel.ReportImageState.GeneralError.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReportImageViewModel.ReportImageState.AlreadyReported.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReportImageViewModel.ReportImageState.Saved.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReportImageViewModel.ReportImageState.Saving.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$report$ReportImageViewModel$ReportImageState = mapping;
    }
}
