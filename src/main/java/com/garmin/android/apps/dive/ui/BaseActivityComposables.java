/*
 * Holds two shared composable lambda instances. Each one wraps one of the BaseActivityLambda
 * singletons under its own key, so composition can refer to them as fixed values.
 */
package com.garmin.android.apps.dive.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BaseActivityComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1224523763, false, BaseActivityLambda.firstLambda);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(4445308, false, BaseActivityLambda.secondLambda);
}
