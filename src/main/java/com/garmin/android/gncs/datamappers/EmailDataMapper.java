package com.garmin.android.gncs.datamappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.GNCSParsedNotification;

/**
 * Maps email notifications like the configurable mapper, but always clears the subtitle.
 */
public class EmailDataMapper extends ConfigurableDataMapper {

    /**
     * The subtitle is cleared after the configured mapping, so any subTitleMapping for the package
     * has no effect.
     */
    @Override
    public void mapExtras(@NonNull Context context, @NonNull GNCSParsedNotification parsedNotification) {
        super.mapExtras(context, parsedNotification);
        parsedNotification.notificationInfo.subTitle = "";
    }
}
