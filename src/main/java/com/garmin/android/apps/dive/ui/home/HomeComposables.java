/*
 * Holds a single composable lambda, created once at class load from HomeChartIconContent.content
 * under a fixed key, so all callers share one instance.
 */
package com.garmin.android.apps.dive.ui.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable lambda singletons of the home screen
public abstract class HomeComposables {
    public static final ComposableLambda sectionHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1894426317, false, HomeChartIconContent.content);
}
