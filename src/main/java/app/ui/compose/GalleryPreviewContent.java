/*
 * Composable body for a gallery preview that renders GalleryView with an empty item list, a new
 * MediaListener and a remembered callback. The one shared instance is what ComposableSingletons
 * wraps, under the same key this body traces with.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.collections.CollectionsKt;
import app.theme3.DefaultValueProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class GalleryPreviewContent implements Function2 {
   public static final GalleryPreviewContent instance = new GalleryPreviewContent();

   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // When the low two bits of changed equal 2 and the composer allows skipping, the whole group
      // is skipped and nothing below runs, not even tracing.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-491060580, changed, -1, "com.example.android.apps.dive.ui.common.compose.ComposableSingletons$GalleryViewKt.lambda-2.<anonymous> (GalleryView.kt:71)");
         }

         java.util.List items = CollectionsKt.emptyList();
         // A new listener is built on every pass that is not skipped; only the callback is kept
         // between passes.
         MediaListener listener = new MediaListener();
         // The callback handed to the preview is remembered across recompositions
         composer.startReplaceGroup(1014497057);
         Object remembered = composer.rememberedValue();
         // The DefaultValueProvider is created on the first composition only, and later passes
         // reuse the stored object from this replace group.
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = new DefaultValueProvider(3);
            composer.updateRememberedValue(remembered);
         }
         Function0 callback = (Function0)remembered;
         composer.endReplaceGroup();
         GalleryViewKt.GalleryView("GalleryView-Preview", items, listener, callback, composer, 3126);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
