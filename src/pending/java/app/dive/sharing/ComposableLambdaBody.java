/*
 * Holds the bodies of two composable lambdas in one class, chosen by kind: kind 0 shows a blurred
 * loading view, any other kind shows a ChartScaffold whose content is
 * ComposableSingletons.lambda1, which wraps the kind 0 body. The two static instances are created
 * once and wrapped by ComposableSingletons, and invoke unpacks the Composer and the changed flags
 * before delegating.
 */
package app.dive.sharing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.compose.ChartScaffold;
import app.ui.compose2.DiveLoadingViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaBody implements Function2 {
   public static final ComposableLambdaBody lambda1;
   public static final ComposableLambdaBody lambda2;
   public final int kind;

   public ComposableLambdaBody(final int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2) {
      switch(this.kind){
      case 0:
         loadingContent((Composer)p1, ((Number)p2).intValue());
         return Unit.INSTANCE;
      default:
         scaffoldContent((Composer)p1, ((Number)p2).intValue());
         return Unit.INSTANCE;
      }
   }

   private void loadingContent(Composer composer, int changed) {
      // The body is skipped only when the low two bits of changed equal 2 and the composer is
      // skipping; for example, changed 2 with skipping true jumps to the group end, while changed
      // 0 draws regardless of skipping.
      if((changed & 3) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-703598563, changed, -1, "com.garmin.android.apps.dive.ui.common.images.ComposableSingletons$FullScreenImageHelperKt.lambda-1.<anonymous> (FullScreenImageHelper.kt:673)");
         }

         DiveLoadingViewKt.showBlurredLoadingView(0L, 0.0F, composer, 0);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }

   private void scaffoldContent(Composer composer, int changed) {
      if((changed & 3) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1731880396, changed, -1, "com.garmin.android.apps.dive.ui.common.images.ComposableSingletons$FullScreenImageHelperKt.lambda-2.<anonymous> (FullScreenImageHelper.kt:672)");
         }

         // The content argument is ComposableSingletons.lambda1, so the scaffold renders the
         // loading body above.
         ChartScaffold.show(false, ComposableSingletons.lambda1, composer, 48, 1);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }

   static {
      lambda1 = new ComposableLambdaBody(0);
      lambda2 = new ComposableLambdaBody(1);
   }
}
