/*
 * Holds two shared composable lambdas, each created once under a fixed key: lambda1 draws the
 * empty-transmitters view, and lambda2 places lambda1 inside ChartScaffold content.
 */
package app.transmitters;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ManageTransmittersComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(673447985, false, ManageTransmittersLambda.contentInstance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-60276216, false, ManageTransmittersLambda.switchInstance);
}
