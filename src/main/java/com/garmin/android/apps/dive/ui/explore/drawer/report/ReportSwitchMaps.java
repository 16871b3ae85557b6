package com.garmin.android.apps.dive.ui.explore.drawer.report;

public abstract class ReportSwitchMaps {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$report$ReportContentReason;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$report$ReportReviewViewModel$ReportState;

    static {
        // Reason table; each assignment sits in its own try so a missing constant leaves only its
        // slot at 0.
        int[] reasonMapping = new int[ReportContentReason.values().length];
        try {
            reasonMapping[ReportContentReason.Copyright.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMapping[ReportContentReason.Spam.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMapping[ReportContentReason.Nudity.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMapping[ReportContentReason.Other.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$report$ReportContentReason = reasonMapping;
        // State table, built the same way and independent of the reason table.
        int[] stateMapping = new int[ReportReviewViewModel.ReportState.values().length];
        try {
            stateMapping[ReportReviewViewModel.ReportState.GeneralError.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[ReportReviewViewModel.ReportState.AlreadyReported.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[ReportReviewViewModel.ReportState.TooManyReports.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[ReportReviewViewModel.ReportState.Saved.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[ReportReviewViewModel.ReportState.Saving.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$report$ReportReviewViewModel$ReportState = stateMapping;
    }
}
