/*
 * Keeps one shared composable lambda that wraps IconComposable, built once at class load under the
 * same key IconComposable traces.
 */
package app.passcode.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda keyboardIconLambda;

    static {
        keyboardIconLambda = ComposableLambdaKt.composableLambdaInstance(2008837940, false, IconComposable.INSTANCE);
    }
}
