package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators;

import android.content.Context;

import androidx.compose.runtime.Composer;

import java.util.List;

public interface IndicatorGroup {
    String getContentDescription(Context context);
    /**
     * Takes the Composer, so items may only be requested during composition.
     */
    List getItems(Composer composer);
    String getSummary(Context context);
    String getTitle(Context context);

    boolean isExpanded();
}
