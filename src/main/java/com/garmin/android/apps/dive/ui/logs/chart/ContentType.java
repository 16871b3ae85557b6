/*
 * Holds one shared Compose lambda, built at class load under key 1146768305, that wraps
 * DeviceBackUpClickHandler and so draws the velocity help screen.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContentType {
    public static final ComposableLambda lambda$1146768305 = ComposableLambdaKt.composableLambdaInstance(1146768305, false, DeviceBackUpClickHandler.INSTANCE);
}
