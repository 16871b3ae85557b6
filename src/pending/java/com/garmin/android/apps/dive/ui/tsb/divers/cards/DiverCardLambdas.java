/*
 * Keeps four composable lambdas. Each is created once at class load and keyed with the same number
 * its wrapped body passes when tracing.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DiverCardLambdas {
    /**
     * The three TsbDiverCardPreviewLambdas instances cover variants 0, 1 and 2; sizedIconLambda
     * wraps DiverCardIconLambda instead.
     */
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(612310264, false, TsbDiverCardPreviewLambdas.iconContent);
    public static final ComposableLambda sizedIconLambda = ComposableLambdaKt.composableLambdaInstance(-665508110, false, DiverCardIconLambda.INSTANCE);
    public static final ComposableLambda enabledLambda = ComposableLambdaKt.composableLambdaInstance(1285859718, false, TsbDiverCardPreviewLambdas.enabledContent);
    public static final ComposableLambda disabledLambda = ComposableLambdaKt.composableLambdaInstance(-1490188091, false, TsbDiverCardPreviewLambdas.disabledContent);
}
