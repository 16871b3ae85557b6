/*
 * Composable body that draws a rounded surface and places a SimpleAlertDialogBody inside it,
 * passing through the dialog's texts, content slot and callbacks unchanged. invoke() first decides
 * whether this group can be skipped. If not, it reads the theme colors, builds the shape and
 * elevation through ComposeCalls, and hands a remembered lambda wrapping the body to the surface
 * call.
 */
package app.ui.components;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.ui.compose.ComposeCalls;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AlertDialogDefaults;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import theme.GdsThemeKt;

public final class SimpleAlertDialogContent implements Function2 {
   public final String title;
   public final String subtitle;
   public final String confirmText;
   public final String dismissText;
   public final Function2 content;
   public final String message;
   public final Function0 onConfirm;
   public final String tag;
   public final boolean dismissOnClickOutside;
   public final boolean showDismiss;
   public final Function0 onDismiss;

   public SimpleAlertDialogContent(String title, String subtitle, String confirmText, String dismissText, Function2 content, String message, Function0 onConfirm, String tag, boolean dismissOnClickOutside, boolean showDismiss, Function0 onDismiss) {
      this.title = title;
      this.subtitle = subtitle;
      this.confirmText = confirmText;
      this.dismissText = dismissText;
      this.content = content;
      this.message = message;
      this.onConfirm = onConfirm;
      this.tag = tag;
      this.dismissOnClickOutside = dismissOnClickOutside;
      this.showDismiss = showDismiss;
      this.onDismiss = onDismiss;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Skip when nothing changed and the composer allows skipping
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         // Trace begin and end are guarded by the same check, so they stay paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(888434383, changed, -1, "com.garmin.android.apps.ui.Dialog.SimpleAlertDialog.<anonymous> (Dialogs.kt:170)");
         }

         RoundedCornerShape shape = ComposeCalls.roundedCornerShape(8f);
         long surfaceColor = ComposeCalls.backgroundSurface(GdsThemeKt.getColors(composer, 0));
         float tonalElevation = ComposeCalls.alertDialogTonalElevation();
         // A new body is built on every pass from the current fields. rememberComposableLambda
         // keeps one lambda at this spot in the composition and swaps in the new block, so the
         // surface receives a stable instance.
         SimpleAlertDialogBody body = new SimpleAlertDialogBody(this.title, this.subtitle, this.confirmText, this.dismissText, this.content, this.message, this.onConfirm, this.tag, this.dismissOnClickOutside, this.showDismiss, this.onDismiss);
         ComposeCalls.surface(shape, surfaceColor, tonalElevation, (Function2) ComposableLambdaKt.rememberComposableLambda(-124653142, true, body, composer, 54), composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
