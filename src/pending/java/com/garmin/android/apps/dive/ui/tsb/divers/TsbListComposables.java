/*
 * Holds two shared, untracked composable lambdas created once when the class loads: a warning icon
 * and an update alert.
 */
package com.garmin.android.apps.dive.ui.tsb.divers;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TsbListComposables {

    public static final ComposableLambda warningIcon = ComposableLambdaKt.composableLambdaInstance(1178297114, false, TsbListIconComposable.INSTANCE);

    public static final ComposableLambda updateAlert = ComposableLambdaKt.composableLambdaInstance(154308992, false, TsbListRememberComposable.INSTANCE);
}
