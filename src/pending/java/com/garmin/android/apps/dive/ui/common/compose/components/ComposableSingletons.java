/*
 * Holds two shared ComposableLambda wrappers, created once when the class loads with fixed keys
 * and tracking off, around the BottomCancelSheetIcon and BottomCancelSheetSpacer instances.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1619691003, false, BottomCancelSheetIcon.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1609797024, false, BottomCancelSheetSpacer.INSTANCE);
}
