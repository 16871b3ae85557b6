/*
 * Holds four composable wrappers, each created once at class load, untracked and under its own
 * fixed key. Two wrap the MiscHeaderLambda and MiscFooterLambda singletons. The other two wrap the
 * PASSWORD_ENTRY and PASSWORD_HINT constants of SharedComponentLambdas.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MiscComposables {
    public static final ComposableLambda miscLambda1 = ComposableLambdaKt.composableLambdaInstance(-954415503, false, MiscHeaderLambda.INSTANCE);
    public static final ComposableLambda miscLambda2 = ComposableLambdaKt.composableLambdaInstance(760372899, false, SharedComponentLambdas.PASSWORD_ENTRY);
    public static final ComposableLambda miscLambda3 = ComposableLambdaKt.composableLambdaInstance(333473960, false, SharedComponentLambdas.PASSWORD_HINT);
    public static final ComposableLambda miscLambda4 = ComposableLambdaKt.composableLambdaInstance(-708396694, false, MiscFooterLambda.INSTANCE);
}
