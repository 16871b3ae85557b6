/*
 * Holds one shared composable lambda instance wrapping MapComposableLambda.INSTANCE, created when
 * the class loads.
 */
package app.dive.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MapComposables {
   public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(-809297351, false, MapComposableLambda.INSTANCE);
}
