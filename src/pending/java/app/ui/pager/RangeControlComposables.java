/*
 * Wraps the two arrow-button lambdas as shared composable instances, keyed by the same numbers
 * their trace events use, with tracking turned off.
 */
package app.ui.pager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable singletons for the RangeControl.kt arrow buttons.
public abstract class RangeControlComposables {
    public static final ComposableLambda backwardNavLambda = ComposableLambdaKt.composableLambdaInstance(554457863, false, RangeControlComposableLambda.backwardLambda);
    public static final ComposableLambda forwardNavLambda = ComposableLambdaKt.composableLambdaInstance(-1812450946, false, RangeControlComposableLambda.forwardLambda);
}
