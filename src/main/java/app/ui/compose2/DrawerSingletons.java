/*
 * Wraps the drawer icon, drawer content and drawer bodies as composable lambdas, created once at
 * class load and shared wherever these pieces are composed.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DrawerSingletons {

    /**
     * Each key here equals the trace key used inside its body.
     */
    public static final ComposableLambda drawerIconLambda = ComposableLambdaKt.composableLambdaInstance(-589340617, false, DrawerIconLambda.instance);
    public static final ComposableLambda drawerContentLambda1 = ComposableLambdaKt.composableLambdaInstance(-305598978, false, ComposableSingletonLambda.drawerContentLambda);
    public static final ComposableLambda drawerLambda1 = ComposableLambdaKt.composableLambdaInstance(-1901275242, false, ComposableSingletonLambda.drawerLambda);
}
