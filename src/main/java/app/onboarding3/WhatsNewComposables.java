/*
 * Holds one shared composable lambda, built once at class load around the WhatsNewFragmentLambda
 * instance with tracking turned off.
 */
package app.onboarding3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WhatsNewComposables {
    public static final ComposableLambda whatsNewLambda = ComposableLambdaKt.composableLambdaInstance(1785292489, false, WhatsNewFragmentLambda.INSTANCE);
}
