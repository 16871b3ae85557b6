/*
 * Holds one ComposableLambda, created at class load, that wraps PasscodeScreenContent.INSTANCE for
 * reuse wherever this field is read.
 */
package app.passcode;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(255491627, false, PasscodeScreenContent.INSTANCE);
}
