/*
 * Wraps four bodies as composable lambdas created once at class load. These include the index 0
 * loading body and the loading view that DiveBlurredLoadingLambda passes into the blur.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda diveLoadingLambda1 = ComposableLambdaKt.composableLambdaInstance(1359463180, false, ComposableSingletonLambda.loadingLambda);
    public static final ComposableLambda diveLoadingLambda2 = ComposableLambdaKt.composableLambdaInstance(-1272776335, false, DiveLoadingViewLambda.instance);
    public static final ComposableLambda loadingLambda3 = ComposableLambdaKt.composableLambdaInstance(-717238397, false, LoadingOverlayPreview.instance);
    /**
     * Each key gives its wrapper a fixed group identity.
     */
    public static final ComposableLambda loadingLambda4 = ComposableLambdaKt.composableLambdaInstance(2093837789, false, DeviceBackUpClickHandler.instance);
}
