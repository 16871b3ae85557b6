/*
 * Holds two ComposableLambda wrappers built once when the class loads, each with a fixed group key
 * and tracking off, around the shared BottomSaveSheetLambda1 and BottomSaveSheetLambda2 instances.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(133572151, false, BottomSaveSheetLambda1.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(955171023, false, BottomSaveSheetLambda2.instance);
}
