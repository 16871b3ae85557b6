/*
 * Holds three shared ComposableLambda singletons that are created once when the class loads. Each
 * pairs a fixed integer key with a body object, and the false argument marks it as not tracked.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda selectSheetContent = ComposableLambdaKt.composableLambdaInstance(-848583417, false, ComposableSingletons3.selectSheetLambda);
    public static final ComposableLambda trailingSpacer = ComposableLambdaKt.composableLambdaInstance(957065776, false, SimpleListSelectSheetTrailingSpacer.INSTANCE);
    public static final ComposableLambda leadingSpacer = ComposableLambdaKt.composableLambdaInstance(1516992317, false, SimpleListSelectSheetLeadingSpacer.INSTANCE);
}
