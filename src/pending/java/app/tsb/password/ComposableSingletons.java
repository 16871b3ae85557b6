/*
 * Holds three composable lambdas for the password help screen, each built once when the class
 * loads from a singleton body and a fixed key, so every use shares the same instance.
 */
package app.tsb.password;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1538011013, false, TsbPasswordHelpLambda1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1829524802, false, TsbPasswordHelpLambda2.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(2071038655, false, PasswordHelpIntroItem.INSTANCE);
}
