/*
 * Holds one composable lambda, built once when the class loads, that wraps the lambda returned by
 * SwipeDismissBackgroundLambdaKt.getSwipeDismissBackgroundLambda().
 */
package backupui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackupDetailsComposables {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(-186677472, false, SwipeDismissBackgroundLambdaKt.getSwipeDismissBackgroundLambda());
}
