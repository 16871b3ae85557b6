/*
 * Creates two composable lambda instances once, at class initialization, so callers share them
 * instead of building new ones.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
   /**
    * This key matches the trace key used inside GalleryPreviewContent.
    */
   public static final ComposableLambda galleryPreview = ComposableLambdaKt.composableLambdaInstance(-491060580, false, GalleryPreviewContent.instance);
   public static final ComposableLambda labelPreview = ComposableLambdaKt.composableLambdaInstance(991078461, false, FocusPagerLambda.textButtonLabel);
}
