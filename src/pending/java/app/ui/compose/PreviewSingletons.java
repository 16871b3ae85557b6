/*
 * Creates one composable lambda instance at class initialization, wrapping the shared
 * PaginatedItemContent body under a fixed key.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewSingletons {
   public static final ComposableLambda labelPreviewOnly = ComposableLambdaKt.composableLambdaInstance(-119926115, false, PaginatedItemContent.instance);
}
