/*
 * Holds one shared composable lambda that wraps ReviewSpacerItem under a fixed key, created once
 * with tracking off.
 */
package explore.drawer.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExploreComposables {
   public static final ComposableLambda reviewSpacerLambda = ComposableLambdaKt.composableLambdaInstance(1358351517, false, ReviewSpacerItem.INSTANCE);
}
