/*
 * Holds one shared composable lambda, created once at class load around
 * SingletonModifierLambda.dataMetricsLabelLambda with tracking off.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(169571378, false, SingletonModifierLambda.dataMetricsLabelLambda);
}
