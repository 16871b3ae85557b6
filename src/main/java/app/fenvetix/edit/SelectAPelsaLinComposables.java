/*
 * Holds two composable lambda singletons. emptyStateLambda wraps SelectSiteEmptyStateLambda.
 * scaffoldLambda wraps ComposableSingletonLambda.selectSiteLambda, which itself shows
 * emptyStateLambda inside ChartScaffold.
 */
package app.fenvetix.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable singletons of the select-a-dive-site fragment.
public abstract class SelectAPelsaLinComposables {
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(1344092181, false, SelectSiteEmptyStateLambda.instance);
    /**
     * The key matches the one that ComposableSingletonLambda's default branch passes to
     * traceEventStart.
     */
    public static final ComposableLambda scaffoldLambda = ComposableLambdaKt.composableLambdaInstance(-1254062292, false, ComposableSingletonLambda.selectSiteLambda);
}
