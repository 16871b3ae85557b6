/*
 * Wraps the two shared ComposableSingletonLambdas instances as composable lambdas created once at
 * class load. Each is keyed by the same number it uses for tracing, and the false argument creates
 * it untracked.
 */
package app.pelsalin.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TaggedSiteComposables {

    public static final ComposableLambda taggedSiteTitleLambda = ComposableLambdaKt.composableLambdaInstance(808544750, false, app.pelsalin.compose.ComposableSingletonLambdas.lambda1Instance);

    public static final ComposableLambda taggedSiteSubtitleLambda = ComposableLambdaKt.composableLambdaInstance(-965434281, false, app.pelsalin.compose.ComposableSingletonLambdas.lambda2Instance);

}
