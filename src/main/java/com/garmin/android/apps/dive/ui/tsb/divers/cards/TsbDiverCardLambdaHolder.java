/*
 * Holds one composable lambda, built once at class load, that wraps NoSignalHelpContent.INSTANCE
 * under key 1115644596.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TsbDiverCardLambdaHolder {
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(1115644596, false, NoSignalHelpContent.INSTANCE);
}
