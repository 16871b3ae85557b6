/*
 * Holds one shared Compose lambda, built once at class load under key 196261079, that wraps
 * TextButtonLabelLambda.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BadgeClickListener {
    public static final ComposableLambda lambda$196261079 = ComposableLambdaKt.composableLambdaInstance(196261079, false, TextButtonLabelLambda.INSTANCE);
}
